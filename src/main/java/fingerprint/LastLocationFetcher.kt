/*
 * Asks the fused location client for the last known location and delivers it through a value
 * callback: success passes through LocationValueAdapter, failure reports null.
 */
package fingerprint

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

internal class LastLocationFetcher(
	private val client: FusedLocationProviderClient
) : (
	ValueCallback<Location>
) -> Unit {
	override fun invoke(callback: ValueCallback<Location>) {
		fetchLastLocation(callback)
	}

	/**
	 * Location permission lint is suppressed here, so holding that permission is the caller's
	 * precondition.
	 */
	@SuppressLint("MissingPermission")
	fun fetchLastLocation(callback: ValueCallback<Location>) {
		val consumer = LocationValueAdapter(callback)
			client.lastLocation.addOnSuccessListener {
				consumer(it)
			}.addOnFailureListener {
				callback.onResult(null)
			}
		}
	}
