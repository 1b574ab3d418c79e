/*
 * Looks up the telephony system service from the context, returning null when it is absent or not
 * a TelephonyManager; the trigger is ignored.
 */
package fingerprint

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerProvider(
	private val context: Context
) : (Trigger) -> TelephonyManager? {
	override fun invoke(trigger: Trigger) = context.getSystemService(
		Context.TELEPHONY_SERVICE
	) as? TelephonyManager
}
