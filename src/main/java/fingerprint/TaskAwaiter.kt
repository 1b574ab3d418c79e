/*
 * Blocks the caller until the task reports a value or five seconds pass, returning null on
 * timeout.
 */
package fingerprint

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal object TaskAwaiter {
	fun <T> await(task: (ValueCallback<T>) -> Unit): T? {
		val latch = CountDownLatch(1)
		var result: T? = null
		task(ValueCallback {
			result = it
			latch.countDown()
		})
		latch.await(5, TimeUnit.SECONDS)
		return result
	}
}
