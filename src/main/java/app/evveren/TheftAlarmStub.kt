/*
 * Fakes the theft-alarm API: the status always reads 1, and enabling alerts or requesting the
 * alarm completes immediately.
 */
package app.evveren

import app.alvemex.TheftAlarmApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TheftAlarmStub : TheftAlarmApi {
    override fun enableTheftAlert(on: Boolean): Completable = Completable.complete()
    override fun readTheftAlarmStatus(): Single<Int> = Single.just(1)
    override fun requestTheftAlarm(): Completable = Completable.complete()
}
