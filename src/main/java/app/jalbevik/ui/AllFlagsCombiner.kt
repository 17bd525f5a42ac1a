/*
 * Suspend combiner that returns true only when all three flags are true, and it requires a
 * non-null first flag.
 */
package app.jalbevik.ui

class AllFlagsCombiner : suspend (Boolean?, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(f1: Boolean?, f2: Boolean, f3: Boolean): Boolean {
        return f1!! && f2 && f3
    }
}
