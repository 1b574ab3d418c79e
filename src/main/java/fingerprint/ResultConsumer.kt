/*
 * Forwards each fetch result unchanged to the wrapped value callback, adapting it into a plain
 * function.
 */
package fingerprint

import results.FetchResult

internal class ResultConsumer(
	private val consumer: ValueCallback<FetchResult>
) : (FetchResult) -> Unit {
	override fun invoke(result: FetchResult) {
		consumer.onResult(result)
	}
}
