/*
 * Parses a body into a FingerprintResult when visitorId is non-empty, and into a GenericError when
 * an error object exists; a null or non-JSON body makes the !! or the parser throw inside
 * runCatching, so both stay null.
 */
package fingerprint

import api.FingerprintResult
import api.GenericError
import org.json.JSONObject

internal class Response(
	body: String?
) {
	val body = body?.takeUnless(EmptyStringCheck)
	private val json = runCatching { JSONObject(this.body!!) }.toOutcome().getOrDefault(null) as JSONObject?
	val result = json?.run {
		optString("visitorId").takeUnless(EmptyStringCheck)?.let { FingerprintResult(optString("requestId"), it) }
	}
	val error = json?.optJSONObject("error")?.let { GenericError(it.optString("message"), json.optString("requestId")) }
}
