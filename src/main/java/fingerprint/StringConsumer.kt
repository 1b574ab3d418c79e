/*
 * Forwards a string unchanged to the wrapped value callback, adapting it into a plain function.
 */
package fingerprint

internal class StringConsumer(
	private val consumer: ValueCallback<String>
) : (String) -> Unit {
	override fun invoke(s: String) {
		consumer.onResult(s)
	}
}
