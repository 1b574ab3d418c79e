/*
 * Error for any description; with no arguments it reads "Unknown error" and has no request id.
 */
package api

internal class GenericError(
	description: String = "Unknown error",
	requestId: String? = null
) : FingerprintError(description, requestId)
