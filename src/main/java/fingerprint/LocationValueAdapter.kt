/*
 * Turns a call with a nullable location into a ValueCallback result, passing null through
 * unchanged.
 */
package fingerprint

import android.location.Location

internal class LocationValueAdapter(
	private val callback: ValueCallback<Location>
) : (Location?) -> Unit {
	override fun invoke(location: Location?) {
		callback.onResult(location)
	}
}
