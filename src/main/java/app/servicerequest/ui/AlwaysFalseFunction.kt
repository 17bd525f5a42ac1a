/*
 * Predicate on an Int that returns false for every input.
 */
package app.servicerequest.ui

object AlwaysFalseFunction : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = false
}
