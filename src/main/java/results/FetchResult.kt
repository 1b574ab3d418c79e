/*
 * Alias letting the results package refer to FingerprintResult.
 */
package results

internal typealias FetchResult = api.FingerprintResult
