/*
 * Turns the outcome held in a ResultHolder into a success or error callback. When it holds an
 * agent, signals are collected, the built request is executed against the endpoint with the given
 * params, a thrown exception becomes a generic error, and timing is posted before onSuccess or
 * onError runs. When it holds a failure, no request is made; the throwable and its stack trace are
 * reported as a generic error.
 */
package fingerprint

import android.util.Log
import api.FingerprintError
import api.FingerprintResult
import api.GenericError
import api.MissingResponseError

internal class TimedResultDispatcher(
	private val resultHolder: ResultHolder,
	private val startTimeMillis: Long?,
	private val params: Map<String, String>,
	private val endpoint: String,
	private val onSuccess: (FingerprintResult) -> Unit,
	private val onError: (FingerprintError) -> Unit
) : () -> Unit {
	override fun invoke() {
		when (val value = resultHolder.value) {
			is Success -> {
				val agent = value.value as FingerprintAgent
				val fetched: Outcome = try {
					Success(fetch(agent))
				} catch (e: Throwable) {
					Failure(e)
				}
				// fetch itself returns an Outcome, so the Success here nests one; flatten is
				// applied so the casts below see a FingerprintResult or FingerprintError.
				val result = when (fetched) {
					is Success -> fetched
					is Failure -> Failure(GenericError(description = fetched.error.toString()))
				}.flatten()
				// Timing is recorded with the final result before either callback runs.
				attachTimer(agent, result)
				when (result) {
					is Success -> onSuccess(result.value as FingerprintResult)
					is Failure -> onError(result.error as FingerprintError)
				}
			}
			is Failure -> {
				val throwable = value.error as Throwable
				// Reading the stack trace is guarded; if it fails the trace is treated as empty
				// and the message still includes the throwable's text.
				val stackTrace = runCatching { throwable.stackTrace }.toOutcome().getOrDefault(null) as Array<StackTraceElement>?
				val error = GenericError(description = "Internal unexpected error occurred. Please contact support.\n$throwable\n${(stackTrace ?: arrayOf()).toList().joinToString(separator = "\n", transform = StackTraceFormatter)}\n")
				onError(error)
			}
		}
	}

	private fun fetch(agent: FingerprintAgent): Outcome {
		// Signals are stored on the agent's shared request builder before build, replacing any
		// signals set by an earlier call.
		agent.requestBuilder.signals = agent.signalsCollector.collect()
		val response = agent.apiClient.execute(agent.requestBuilder.build(), params, endpoint)
		// A missing body is checked first and reported as a missing-response error, regardless of
		// the error and result fields.
		if (response.body == null) {
			val error = MissingResponseError()
			logError(error)
			return Failure(error)
		}
		val error = response.error
		val result = response.result
		// Success needs both no error and a result; an error alongside a result still fails.
		if (error == null && result != null) {
			return Success(result)
		}
		// With neither error nor result present, a GenericError with default fields is logged and
		// returned.
		val reported = error ?: GenericError()
		logError(reported)
		return Failure(reported)
	}

	private fun logError(error: FingerprintError) {
		val message = "Error: ${error.description} Request ID: ${error.requestId}"
		"${FingerprintAgent::class.java.canonicalName}: $message".split(*charArrayOf()).forEach {
			Log.e(TAG, it)
		}
	}

	private fun attachTimer(agent: FingerprintAgent, result: Outcome) {
		// A failed clock read or missing start time yields duration 0; e.g. start 1000 and end
		// 1450 give 450 ms.
		val endTime = runCatching { System.currentTimeMillis() }.toOutcome().getOrDefault(null) as Long?
		val duration = when {
			startTimeMillis == null -> 0L
			endTime == null -> 0L
			else -> endTime - startTimeMillis
		}
		// The timing record runs via Background.post instead of inline, and the outcome of posting
		// is not used.
		Background.post(UnitAction(TimingRecord(agent, duration, result))).toOutcome()
	}

	companion object {
		const val TAG = "FingerprintJS"
	}
}
