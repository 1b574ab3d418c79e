/*
 * Runs posted actions in order on one daemon thread; post turns a rejected submit into a failed
 * Result.
 */
package fingerprint

import java.util.concurrent.Executors

internal object Background {
	private val executor = Executors.newSingleThreadExecutor {
		Thread(it).apply { isDaemon = true }
	}

	fun post(action: () -> Unit) = runCatching { executor.execute(action) }
}
