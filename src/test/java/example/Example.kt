/*
 * Helpers build an agent holder, send one request through TimedResultDispatcher and wait for the
 * answer while the main looper is pumped; the run test prints whichever answer type arrives.
 */
package example

import api.*
import fingerprint.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.IdentificationServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// The host app's part: a request to the stand-in service, its answer printed.
@RunWith(RobolectricTestRunner::class)
class Example {
	@Test
	fun run() = IdentificationServer().use { server ->
		when (val answer = request(newAgent(), server.endpoint)) {
			is FingerprintResult -> println("visitorId: ${answer.visitorId}, requestId: ${answer.requestId}")
			is FingerprintError -> println("error: ${answer.description}")
		}
	}
}

/**
 * A failing agent constructor is kept as a Failure, so the request reports it rather than the test
 * throwing here.
 */
internal fun newAgent() = ResultHolder(
	runCatching { FingerprintAgent(ContextHolder(RuntimeEnvironment.getApplication())) }.toOutcome()
)

/**
 * The same answer function is passed both as the result consumer and as the last argument, so
 * either path delivers the value.
 */
internal fun request(holder: ResultHolder, endpoint: String) = pump { answer ->
	TimedResultDispatcher(holder, System.currentTimeMillis(), mapOf("source" to "example"), endpoint,
		ResultConsumer { answer(it) }, answer)()
}

// Runs the action on Background, pumping the main looper (the location client answers there).
internal fun pump(action: ((Any?) -> Unit) -> Unit): Any? {
	// Each answer is wrapped in a list, because LinkedBlockingQueue rejects null and a null answer
	// must still be queued.
	val answers = LinkedBlockingQueue<List<Any?>>()
	Background.post { action { answers.put(listOf(it)) } }
	// At most 1000 polls of 10 ms, about ten seconds, before giving up with null.
	repeat(1000) {
		ShadowLooper.idleMainLooper()
		answers.poll(10, TimeUnit.MILLISECONDS)?.let { return it[0] }
	}
	return null
}
