package app.controller

import app.asi.Register
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The motor controller: its version, the register update and the assist switch.
 */
interface ControllerApi {
    fun readControllerVersion(): Single<*>

    /**
     * Writes the registers for the new version; emits the progress of the update.
     */
    fun updateController(value: Int, registers: List<Register>): Observable<*>

    fun toggleAsi(enable: Boolean): Completable
}
