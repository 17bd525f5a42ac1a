package firmware.registers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** PCB update registers: the last update error, the reset, and the update-mode flag. */
interface PcbUpdateApi {
    fun readUpdateError(): Single<Int>

    fun resetPcb(): Completable

    fun toggleUpdateState(enable: Boolean): Completable
}
