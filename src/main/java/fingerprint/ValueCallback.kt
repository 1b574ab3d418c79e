/*
 * Single-method callback receiving a possibly null value, usable as a lambda.
 */
package fingerprint

internal fun interface ValueCallback<T> {
	fun onResult(value: T?)
}
