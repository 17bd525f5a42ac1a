/*
 * Span-size function that gives every grid position exactly one span.
 */
package app.leaderboard.setup

internal object ConstantSpanSize : (Int) -> Int {
    override fun invoke(position: Int): Int {
        return 1
    }
}
