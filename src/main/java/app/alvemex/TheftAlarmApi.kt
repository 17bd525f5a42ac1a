package app.alvemex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Status read and request of the alarm feature, and the switch of its companion mode.
 */
interface TheftAlarmApi {
    fun enableTheftAlert(isTheftAlive: Boolean): Completable

    fun readTheftAlarmStatus(): Single<Int>

    fun requestTheftAlarm(): Completable
}
