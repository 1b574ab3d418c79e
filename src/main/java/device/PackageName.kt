/*
 * Holds one package name that SignalsCollector passes to PackageInfoLoader.
 */
package device

internal class PackageName(
	val name: String
)
