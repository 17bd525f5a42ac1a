/*
 * A two-argument function returning the first list followed by the second.
 */
package app.handlers

object ListMerger : (List<*>, List<*>)->List<*>{
    override fun invoke(l1: List<*>, l2: List<*>): List<*> {
        return l1 + l2
    }
}
