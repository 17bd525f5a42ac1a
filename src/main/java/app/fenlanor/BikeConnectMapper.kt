/*
 * Maps a bike from an Rx stream to the firmware update stream for that bike. The bike's MAC string
 * is wrapped in a MacAddress and then in a FirmwareComponent, and passed with the caller's error
 * callback to ReleaseUpdater.updateComponent.
 */
package app.fenlanor

import app.core2.MacAddress
import app.update.Component.FirmwareComponent
import app.update.ReleaseUpdater
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BikeConnectMapper(onError: Function1<Throwable, Boolean>) : Function<Bike, ObservableSource<*>> {
    private val onError: Function1<Throwable, Boolean>

    init {
        this.onError = onError
    }

    @Throws(Throwable::class)
    override fun apply(bike: Bike): ObservableSource<*> {
        return ReleaseUpdater.updateComponent(
            FirmwareComponent(MacAddress(bike.macAddress)),
            onError
        )
    }
}
