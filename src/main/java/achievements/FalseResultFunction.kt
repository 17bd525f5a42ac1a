/*
 * A predicate on Int that returns false for every input.
 */
package achievements

object FalseResultFunction: (Int) -> Boolean {
    override fun invoke(i: Int) = false
}
