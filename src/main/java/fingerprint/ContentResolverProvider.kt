/*
 * Supplies the context's content resolver for any trigger, ignoring the trigger itself.
 */
package fingerprint

import android.content.ContentResolver
import android.content.Context

internal class ContentResolverProvider(
	private val context: Context
)  : (Trigger) -> ContentResolver {
	override fun invoke(trigger: Trigger) = context.contentResolver
}
