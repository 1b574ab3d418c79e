/*
 * Splits fingerprint components into three maps: the baseline, the key-value pairs found in every
 * source, and each source's remaining pairs.
 */
package fingerprint

import device.FingerprintComponents

internal object CommonKeysSelector : (FingerprintComponents) -> Map<String, Any> {
	override fun invoke(components: FingerprintComponents): Map<String, Any> {
		val baseline = components.baseline
		val sourceCount = components.sources.count()
		// A pair counts as common when its total occurrences equal the number of sources, so
		// duplicates inside one source also count; with no sources nothing is common.
		val common = components.sources.flatten().groupBy { it }.filter {
			it.value.count() == sourceCount
		}.keys.toList()
		val commonKeys = common.map(Pair<String, String>::first).toSet()
		// Filtering is by key, so a pair is dropped when its key is common even if its value
		// differs.
		val remaining = components.sources.map {
			it.filter {
				!commonKeys.contains(it.first)
			}
		}

		return mapOf(
			BaselineKey.value to baseline.toMap(),
			CommonKey.value to common.toMap(),
			SourcesKey.value to remaining.map { it.toMap() }
		)
	}
}
