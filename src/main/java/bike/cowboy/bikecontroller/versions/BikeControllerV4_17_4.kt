/*
 * A final class that makes hasTripDataFlow fail with FirmwareUseCaseNotExisting. 4.20.0 extends
 * 4.17.1, not this class.
 */
package bike.cowboy.bikecontroller.versions

import bike.cowboy.bikecontroller.FirmwareUseCaseNotExisting
import io.reactivex.rxjava3.core.Completable

class BikeControllerV4_17_4 : BikeControllerV4_17_1(){
    @Unavailable
    override fun hasTripDataFlow(): Completable = Completable.error(FirmwareUseCaseNotExisting())
}
