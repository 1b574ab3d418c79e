/*
 * Adapts a no-argument action to the trigger-taking shape, discarding the trigger and returning
 * the action's result.
 */
package fingerprint

internal class IgnoreArgAction(
	private val action: () -> Any?
) : (Trigger) -> Any? {
	override fun invoke(trigger: Trigger) = action()
}
