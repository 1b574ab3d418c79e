/*
 * Name of the baseline entry in the request JSON, which the server reads.
 */
package fingerprint

internal object BaselineKey {
	const val value = "baseline"
}
