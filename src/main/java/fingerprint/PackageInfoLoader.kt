/*
 * Loads package info with permissions for each requested package name, producing one entry per
 * name in the same order.
 */
package fingerprint

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import device.PackageName

internal class PackageInfoLoader(
	private val packageNames: List<PackageName>,
	private val packageManagerWrapper: PackageManagerWrapper
) : () -> List<PackageInfo?> {
	override fun invoke(): List<PackageInfo?> = packageNames.map {
		// A lookup that throws, such as for a package that is not installed, becomes null in
		// place, keeping the list aligned with packageNames.
		runCatching {
			packageManagerWrapper.packageManager.getPackageInfo(
				it.name,
				PackageManager.GET_PERMISSIONS
			)
		}.toOutcome().getOrDefault(null) as PackageInfo?
	}
}
