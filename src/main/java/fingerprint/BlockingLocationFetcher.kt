/*
 * Builds a last-location fetcher over the fused location provider and returns whatever
 * TaskAwaiter.await yields for it; the trigger argument is ignored.
 */
package fingerprint

import android.location.Location
import com.google.android.gms.location.LocationServices

internal class BlockingLocationFetcher(
	private val contextHolder: ContextHolder
) : (Trigger) -> Location? {
	/**
	 * A new provider client is created from the held context on every invocation.
	 */
	override fun invoke(trigger: Trigger) = TaskAwaiter.await(
		LastLocationFetcher(
			LocationServices.getFusedLocationProviderClient(contextHolder.context)
		)
	)
}
