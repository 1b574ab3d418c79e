/*
 * Algorithm name used when building secret keys.
 */
package fingerprint

internal object KeyAlgorithm {
	const val value = "AES"
}
