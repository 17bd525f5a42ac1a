/*
 * A position predicate that answers false for every position, shared through one instance.
 */
package app.shop

internal class NeverVisiblePredicate : (Int) -> Boolean {

    companion object {
        val instance = NeverVisiblePredicate()
    }

    override fun invoke(position: Int): Boolean {
        return false
    }

}
