/*
 * Fakes the controller API: version 1 is read back, toggling ASI completes at once, and an update
 * emits one progress value of 0.
 */
package app.evveren

import app.asi.Register
import app.controller.ControllerApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ControllerStub : ControllerApi {
    override fun readControllerVersion(): Single<Int> = Single.just(1)
    /**
     * The data value and the register list are both ignored.
     */
    override fun updateController(data: Int, messages: List<Register>): Observable<Int> =
        Observable.just(0)

    override fun toggleAsi(on: Boolean): Completable = Completable.complete()
}
