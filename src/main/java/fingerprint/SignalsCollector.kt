/*
 * Gathers device signals into FingerprintComponents: the device-name setting and network operator
 * as baseline, each loaded package's requested permissions as one source, and latitude, longitude
 * and age as a last source. Every reader runs inside runCatching, so a failing reader only drops
 * its own entry.
 */
package fingerprint

import android.location.Location
import device.FingerprintComponents
import device.PackageName

internal class SignalsCollector(
	private val contextHolder: ContextHolder
) {
	fun collect(): FingerprintComponents {
		val context = contextHolder.context
		val baseline = listOfNotNull(
			pair(GlobalSettingKey.value, IgnoreArgAction(GlobalSettingReader(ResolverHolder(ContentResolverProvider(context)(Trigger))))),
			pair("networkOperator") { TelephonyManagerProvider(context)(it)!!.networkOperatorName }
		)
		// Packages that fail to load come back null and are filtered out, so they add no empty
		// source; each permission is paired with itself.
		val packages = PackageInfoLoader(
			listOf(PackageName(context.packageName), PackageName("com.google.android.gms")),
			PackageManagerWrapper(context.packageManager)
		)().filterNotNull().map { info -> info.requestedPermissions.orEmpty().map { it to it } }
		val location = (read(BlockingLocationFetcher(contextHolder)) as Location?)?.let {
			listOf("latitude" to "${it.latitude}", "longitude" to "${it.longitude}", "age" to "${LocationAgeCalculator(it)(Trigger)}")
		}
		return FingerprintComponents(baseline, packages + listOfNotNull(location))
	}

	private fun read(reader: (Trigger) -> Any?) = runCatching { reader(Trigger) }.toOutcome().getOrDefault(null)

	private fun pair(key: String, reader: (Trigger) -> Any?) = read(reader)?.let { key to "$it" }
}
