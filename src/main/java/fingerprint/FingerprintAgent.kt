/*
 * Creates a signal collector for the given context, plus an HTTP client and a request builder.
 */
package fingerprint

internal class FingerprintAgent(
	contextHolder: ContextHolder
) {
	val signalsCollector = SignalsCollector(contextHolder)
	val apiClient = ApiClient()
	val requestBuilder = RequestBuilder()
}
