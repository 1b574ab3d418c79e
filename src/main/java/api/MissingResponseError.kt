/*
 * Error with a fixed description and no request id; the tests get it from an empty response body.
 */
package api

internal class MissingResponseError : FingerprintError("Missing response", null)
