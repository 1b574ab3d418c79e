/*
 * Carries the PackageManager used to load package info for the listed packages.
 */
package fingerprint

import android.content.pm.PackageManager

internal class PackageManagerWrapper(
	val packageManager: PackageManager
)
