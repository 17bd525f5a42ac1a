/*
 * Predicate that rejects every Int argument by always returning false.
 */
package app.maintenance

object AlwaysFalseFunction : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        return false
    }
}
