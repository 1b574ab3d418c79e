/*
 * Name of the entry listing each source's pairs that are not common.
 */
package fingerprint

internal object SourcesKey {
	const val value = "sources"
}
