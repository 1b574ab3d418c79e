/*
 * Turns signals, which must be set before build is called, into JSON request text.
 */
package fingerprint

import device.FingerprintComponents
import org.json.JSONObject

internal class RequestBuilder {
	lateinit var signals: FingerprintComponents

	fun build() = JSONObject(CommonKeysSelector(signals)).toString()
}
