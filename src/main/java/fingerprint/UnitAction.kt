/*
 * Wraps a no-argument action in a function object that runs it when invoked, as used when posting
 * timing records.
 */
package fingerprint

internal class UnitAction(
	private val action: () -> Unit
) : () -> Unit {
	override fun invoke() {
		action()
	}
}
