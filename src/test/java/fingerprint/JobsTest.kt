/*
 * Robolectric tests run the full request path against local HTTP servers and check the signal
 * readers and the location path directly. Repeating the same device name must give the same
 * visitorId, while changing it must change the baseline the server hashes.
 */
package fingerprint

import android.location.Location
import android.os.SystemClock
import android.provider.Settings
import api.*
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.*
import com.sun.net.httpserver.HttpServer
import device.PackageName
import example.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.IdentificationServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class JobsTest {
	private val app = RuntimeEnvironment.getApplication()

	/**
	 * The device name is written into Settings.Global before the request, so the collected
	 * baseline, and the server's hash of it, follow it.
	 */
	private fun visitorId(server: IdentificationServer, deviceName: String): String {
		Settings.Global.putString(app.contentResolver, GlobalSettingKey.value, deviceName)
		return (request(newAgent(), server.endpoint) as FingerprintResult).visitorId
	}

	/**
	 * Port 0 lets the system choose a free port; every path answers status 400 with the given
	 * body, the server stops after one request, and the cast requires an error.
	 */
	private fun answering(body: String) = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
		createContext("/") { it.sendResponseHeaders(400, 0); it.responseBody.use { out -> out.write(body.toByteArray()) } }
		start()
	}.let { request(newAgent(), "http://127.0.0.1:${it.address.port}/").also { _ -> it.stop(0) } as FingerprintError }

	/**
	 * A dynamic proxy makes every FusedLocationProviderClient method return the given task;
	 * LastLocationFetcher's callback is then awaited through TaskAwaiter inside pump.
	 */
	private fun location(task: Task<Location>) = pump {
		it(TaskAwaiter.await(LastLocationFetcher(Proxy.newProxyInstance(
			javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
		) { _, _, _ -> task } as FusedLocationProviderClient)))
	}

	@Test
	fun sameDeviceGetsSameVisitorId() = IdentificationServer().use {
		val first = visitorId(it, "phone")
		assertEquals(first, visitorId(it, "phone"))
		assertNotEquals(first, visitorId(it, "tablet"))
	}

	@Test
	fun errorsReachOnError() {
		// A 400 body with an error object yields an error carrying the server's message and
		// requestId.
		val reported = answering("""{"requestId": "r1", "error": {"message": "Bad key"}}""")
		assertEquals("Bad key" to "r1", reported.description to reported.requestId)
		assertTrue(answering("") is MissingResponseError)
		// A server closed before the request refuses the connection, so the description names
		// ConnectException.
		val endpoint = IdentificationServer().apply { close() }.endpoint
		assertTrue((request(newAgent(), endpoint) as FingerprintError).description.contains("ConnectException"))
		// A failed agent never reaches the network; the description holds the exception text
		// followed by a stack trace starting in this test.
		val failed = request(ResultHolder(Failure(IllegalStateException("no agent"))), "") as FingerprintError
		assertTrue(failed.description.contains("IllegalStateException: no agent\nfingerprint.JobsTest.errorsReachOnError"))
	}

	@Test
	fun readersReadTheDevice() {
		Settings.Global.putString(app.contentResolver, GlobalSettingKey.value, "phone")
		assertEquals("phone", GlobalSettingReader(ResolverHolder(ContentResolverProvider(app)(Trigger)))())
		// An unknown package maps to null in place, so the result keeps the input's order and
		// length.
		val loaded = PackageInfoLoader(listOf(PackageName(app.packageName), PackageName("no.such")), PackageManagerWrapper(app.packageManager))()
		assertEquals(listOf(app.packageName, null), loaded.map { it?.packageName })
		assertNotNull(TelephonyManagerProvider(app)(Trigger))
	}

	@Test
	fun locationComesThroughTaskAwaiterOrIsNull() {
		// Timestamped three seconds before the frozen clock, so LocationAgeCalculator reports 3000
		// ms.
		val location = Location("gps").apply { elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - 3_000_000_000 }
		assertSame(location, location(Tasks.forResult(location)))
		// A failed task delivers null to TaskAwaiter rather than throwing.
		assertNull(location(Tasks.forException(Exception())))
		assertNull(pump { it(BlockingLocationFetcher(ContextHolder(app))(Trigger)) })
		assertEquals(3000L, LocationAgeCalculator(location)(Trigger))
	}
}
