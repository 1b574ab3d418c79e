/*
 * Successful answer pairing the server's requestId with the visitorId.
 */
package api

internal class FingerprintResult(
	val requestId: String,
	val visitorId: String
)
