/*
 * Fakes the sleep-timer API: any requested timeout is ignored and 5 is returned.
 */
package app.evveren

import app.sleeptimer.AutoSleepApi
import io.reactivex.rxjava3.core.Single

class AutoSleepStub : AutoSleepApi {
    override fun updateAutoSleepTimer(timeout: Int): Single<Int> = Single.just(5)
}
