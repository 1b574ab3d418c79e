/*
 * Base for failures carrying a description and, when known, a request id.
 */
package api

internal abstract class FingerprintError(
	val description: String,
	val requestId: String?
)
