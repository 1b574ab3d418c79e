// Stand-in for the identification service: answers a POSTed request with a requestId and a visitorId hashed
// from its baseline, and anything else with an error JSON.
package stubs

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID

class IdentificationServer : AutoCloseable {
	private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
	val endpoint = "http://127.0.0.1:${server.address.port}/"

	init {
		server.createContext("/") { exchange ->
			val answer = JSONObject().put("requestId", UUID.randomUUID().toString())
			try {
				val baseline = JSONObject(exchange.requestBody.readBytes().decodeToString()).getJSONObject("baseline")
				val hash = MessageDigest.getInstance("SHA-256").digest(baseline.toString().toByteArray())
				answer.put("visitorId", hash.take(10).joinToString("") { "%02x".format(it) })
			} catch (e: Exception) {
				answer.put("error", JSONObject().put("message", "Not a fingerprint request: $e"))
			}
			val bytes = answer.toString().toByteArray()
			exchange.sendResponseHeaders(if (answer.has("error")) 400 else 200, bytes.size.toLong())
			exchange.responseBody.use { it.write(bytes) }
		}
		server.start()
	}

	override fun close() = server.stop(0)
}
