@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.releases

import app.asi.Register
import app.controller.ControllerApi
import app.core2.AppHolder
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

class ControllerUpdater(private val controller: Releases.Controller) : Supplier<Observable<Unit>> {
    private val lazyClient by AppHolder.koin.scopeRegistry.rootScope.inject<ControllerApi>()

    override fun get(): Observable<Unit> {
        val registers = controller.registers.map {
            // toUShort keeps only the low 16 bits, e.g. 65537 becomes 1.
            val address = it.address.toUShort()
            val value = it.value.toUShort()

            Register(address, value)
        }

        // map { } drops each response and emits Unit, matching Supplier<Observable<Unit>>.
        return lazyClient.updateController(controller.latestVersion, registers).map { }
    }
}
