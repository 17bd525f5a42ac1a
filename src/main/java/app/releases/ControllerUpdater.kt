/*
 * Turns a controller release into an update stream. Each register pair from the release becomes an
 * unsigned register, and the injected controller client writes them and reports progress as DFU
 * states.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.releases

import app.asi.Register
import app.controller.ControllerApi
import app.core2.AppHolder
import bike.cowboy.api.models.Releases
import dfu.DfuState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

class ControllerUpdater(private val controller: Releases.Controller) : Supplier<Observable<DfuState>> {
    /**
     * Resolved from the Koin root scope on first access, so that scope must be ready before get()
     * runs.
     */
    private val lazyClient by AppHolder.koin.scopeRegistry.rootScope.inject<ControllerApi>()

    override fun get(): Observable<DfuState> {
        val registers = controller.registers.map {
            // Narrowing to UShort keeps only the low 16 bits of each value.
            val address = it.address.toUShort()
            val value = it.value.toUShort()

            Register(address, value)
        }

        // Each percent of the register writes is the update's progress, as UpdateController reads it.
        return lazyClient.updateController(controller.latestVersion, registers).map { DfuState.Progress((it as Number).toInt(), 1, 1) }
    }
}
