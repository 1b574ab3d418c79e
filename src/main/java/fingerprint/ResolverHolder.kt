/*
 * Carries the ContentResolver that the global-setting reader queries.
 */
package fingerprint

import android.content.ContentResolver

internal class ResolverHolder(
	val resolver: ContentResolver
)
