/*
 * Sends the request text by POST, with params URL-encoded into the query string, and wraps the
 * reply body in a Response whatever the status.
 */
package fingerprint

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

internal class ApiClient {
	fun execute(request: String, params: Map<String, String>, endpoint: String): Response {
		val query = params.entries.joinToString("&") {
			URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
		}
		val connection = URL("$endpoint?$query").openConnection() as HttpURLConnection
		connection.requestMethod = "POST"
		connection.doOutput = true
		connection.setRequestProperty("Content-Type", "application/json")
		connection.outputStream.use { it.write(request.toByteArray()) }
		// Codes of 400 and up would make inputStream throw, so errorStream is read and server
		// error JSON still reaches Response.
		val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
		return Response(stream?.bufferedReader()?.use { it.readText() })
	}
}
