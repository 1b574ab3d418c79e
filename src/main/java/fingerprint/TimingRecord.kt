/*
 * Logs the agent's class, the Outcome kind and the elapsed milliseconds under the dispatcher's
 * tag.
 */
package fingerprint

import android.util.Log

internal class TimingRecord(
	private val agent: FingerprintAgent,
	private val duration: Long,
	private val result: Outcome
) : () -> Unit {
	override fun invoke() {
		Log.d(TimedResultDispatcher.TAG, "${agent::class.java.canonicalName}: ${result::class.java.simpleName} in $duration ms")
	}
}
