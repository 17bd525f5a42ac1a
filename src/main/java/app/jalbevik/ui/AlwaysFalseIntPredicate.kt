/*
 * Int predicate that rejects every value, and the companion keeps one shared instance for reuse.
 */
package app.jalbevik.ui

class AlwaysFalseIntPredicate : Function1<Int, Boolean> {
    companion object {
        val INSTANCE: Function1<Int, Boolean> = AlwaysFalseIntPredicate()
    }

    override fun invoke(i: Int): Boolean {
        return false
    }
}
