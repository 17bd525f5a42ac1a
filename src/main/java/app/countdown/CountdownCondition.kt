package app.countdown

import app.crash.detection.CrashStatusHub
import app.safety.Crash2
import io.reactivex.rxjava3.functions.Predicate

/**
 * Ends a crash's countdown ticks: true once no time is left, or once the app holds no current crash
 * (the rider reacted), so takeUntil passes that last tick and completes. kind only tells the
 * callback apart where it is built.
 */
class CountdownCondition(private val crash: Crash2, val kind: Int) : Predicate<Long> {
    override fun test(tick: Long): Boolean =
        crash.remainingSeconds() <= 0 || CrashStatusHub.statusSubject.value?.isPresent != true
}
