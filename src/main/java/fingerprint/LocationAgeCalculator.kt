/*
 * Computes a location fix's age in milliseconds from elapsed-realtime stamps, truncating; e.g.
 * 3,500,000 ns apart gives 3.
 */
package fingerprint

import android.location.Location
import android.os.SystemClock

internal class LocationAgeCalculator(
	private val location: Location
) : (Trigger) -> Long {
	override fun invoke(trigger: Trigger): Long = (
		SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
		) / 1_000_000
}
