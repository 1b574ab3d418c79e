/*
 * Reports whether a string has zero length; whitespace-only strings count as non-empty.
 */
package fingerprint

internal object EmptyStringCheck : (String) -> Boolean {
	override fun invoke(s: String): Boolean = s.isEmpty()
}
