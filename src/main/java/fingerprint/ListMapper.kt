/*
 * Applies one transform to each element of a list, keeping order and nulls, and returns the new
 * list.
 */
package fingerprint

internal class ListMapper(
	private val transform: (Any?) -> Any?
) : (List<*>) -> List<Any?> {
	override fun invoke(list: List<*>) = list.map { transform(it) }
}
