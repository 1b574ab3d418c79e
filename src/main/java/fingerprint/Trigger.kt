/*
 * Argument-free token passed to the signal readers when invoking them.
 */
package fingerprint

internal object Trigger
