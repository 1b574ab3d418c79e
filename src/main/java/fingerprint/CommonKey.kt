/*
 * Name of the request entry holding pairs that every source shares.
 */
package fingerprint

internal object CommonKey {
	const val value = "common"
}
