/*
 * Holds the Outcome of creating an agent; a Failure here turns a request into an error.
 */
package fingerprint

internal class ResultHolder(
	val value: Outcome
)
