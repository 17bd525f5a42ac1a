package app.ticker

import app.safety.Crash2
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each countdown tick to the crash again, so the crash screen recomputes the seconds left on
 * every tick. kind only tells the callback apart where it is built.
 */
class CountdownMapper(private val crash: Crash2, val kind: Int) : Function<Long, Crash2> {
    override fun apply(tick: Long): Crash2 = crash
}
