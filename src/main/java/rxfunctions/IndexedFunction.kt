package rxfunctions

import app.crash.detection.CrashServiceHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Rx step of the crash screen's follow-up; kind 17 locks the bike once the READ_CRASH check has
 * answered, whatever the answer.
 */
class IndexedFunction(private val target: Any, private val kind: Int) : Function<Boolean, Completable> {
    override fun apply(supported: Boolean): Completable =
        (target as CrashServiceHolder).crashSourceLazy.value.lock()
}
