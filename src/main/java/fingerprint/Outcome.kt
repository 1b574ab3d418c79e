/*
 * Success or failure value: getOrDefault unwraps a Success, flatten lifts one nested Outcome out
 * of a Success, and toOutcome converts a Kotlin Result.
 */
package fingerprint

internal sealed class Outcome {
	fun getOrDefault(default: Any?) = if (this is Success) value else default

	fun flatten() = if (this is Success && value is Outcome) value else this
}

internal class Success(val value: Any?) : Outcome()

internal class Failure(val error: Any) : Outcome()

internal fun <T> Result<T>.toOutcome() = fold({ Success(it) }, { Failure(it) })
