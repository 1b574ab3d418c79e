/*
 * Renders one stack frame with its standard toString, for joining traces into error text.
 */
package fingerprint

internal object StackTraceFormatter : (StackTraceElement) -> String {
	override fun invoke(element: StackTraceElement) = element.toString()
}
