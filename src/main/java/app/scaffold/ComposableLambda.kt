/*
 * Maps caseId to one of fifteen two-argument bodies. Ids 0 to 5 act as empty composable content
 * that may skip its group, 6 returns Unit, and the rest call a method on a z0.w_2 receiver with an
 * Int.
 */
package app.scaffold

/** Two-argument lambdas, one per [caseId]. */
class ComposableLambda(private val caseId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any = when (caseId) {
        0 -> skipGroupIfUnchanged(p1, p2)
        1 -> skipGroupIfUnchanged(p1, p2)
        2 -> skipGroupIfUnchanged(p1, p2)
        3 -> skipGroupIfUnchanged(p1, p2)
        4 -> skipGroupIfUnchanged(p1, p2)
        5 -> skipGroupIfUnchanged(p1, p2)
        6 -> Unit
        7 -> (p1 as z0.w_2).c(p2 as Int)
        8 -> (p1 as z0.w_2).G(p2 as Int)
        9 -> (p1 as z0.w_2).c0(p2 as Int)
        10 -> (p1 as z0.w_2).C(p2 as Int)
        // Ids 11 to 13 repeat the calls of 7 to 9, and 14 or any other id reaches C, as 10 does. A
        // p2 that is not an Int throws ClassCastException.
        11 -> (p1 as z0.w_2).c(p2 as Int)
        12 -> (p1 as z0.w_2).G(p2 as Int)
        13 -> (p1 as z0.w_2).c0(p2 as Int)
        else -> (p1 as z0.w_2).C(p2 as Int)
    }

    // Empty content: only skips the group when nothing changed.
    private fun skipGroupIfUnchanged(composer: Any?, changed: Any?): Any {
        // Skips only when the masked flags equal 2 and the composer is skipping. Either way the
        // result is Unit, since there is no content to emit.
        if (((changed as Number).toInt() and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
        return Unit
    }

    @Suppress("unused")
    companion object {
        val CASE0 = ComposableLambda(0)
        val CASE1 = ComposableLambda(1)
        val CASE2 = ComposableLambda(2)
        val CASE3 = ComposableLambda(3)
        val CASE4 = ComposableLambda(4)
        val CASE5 = ComposableLambda(5)
        val CASE6 = ComposableLambda(6)
        val CASE7 = ComposableLambda(7)
        val CASE8 = ComposableLambda(8)
        val CASE9 = ComposableLambda(9)
        val CASE10 = ComposableLambda(10)
        val CASE11 = ComposableLambda(11)
        val CASE12 = ComposableLambda(12)
        val CASE13 = ComposableLambda(13)
        val CASE14 = ComposableLambda(14)
    }
}
