/*
 * Fakes PCB updates: the update error always reads 1, while resetting and toggling the update
 * state complete immediately.
 */
package app.evveren

import firmware.registers.PcbUpdateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UpdateStub : PcbUpdateApi {
    override fun readUpdateError(): Single<Int> = Single.just(1)
    override fun resetPcb(): Completable = Completable.complete()
    override fun toggleUpdateState(on: Boolean): Completable = Completable.complete()
}
