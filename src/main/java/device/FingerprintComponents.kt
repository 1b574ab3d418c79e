/*
 * Collected signals: one baseline list of key-value pairs plus a list of per-source pair lists.
 */
package device

internal class FingerprintComponents(
	val baseline: List<Pair<String, String>>,
	val sources: List<List<Pair<String, String>>>
)
