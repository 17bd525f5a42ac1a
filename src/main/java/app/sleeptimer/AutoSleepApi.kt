package app.sleeptimer

import io.reactivex.rxjava3.core.Single

/**
 * Sets the bike's auto sleep timer.
 */
interface AutoSleepApi {
    fun updateAutoSleepTimer(timeout: Int): Single<*>
}
