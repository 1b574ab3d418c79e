/*
 * Reads one fixed global system setting through the held resolver and returns it as a string.
 */
package fingerprint

import android.provider.Settings

internal class GlobalSettingReader(
	private val resolverHolder: ResolverHolder
) : () -> String {
	override fun invoke(): String = Settings.Global.getString(
		resolverHolder.resolver,
		GlobalSettingKey.value
	)
}
