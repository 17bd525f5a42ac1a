/*
 * Builds on 4.17.1 rather than 4.17.4 and adds a PCB reset that returns the command's Completable
 * directly.
 */
package bike.cowboy.bikecontroller.versions

import app.legacy.ConfigRepository
import io.reactivex.rxjava3.core.Completable

open class BikeControllerV4_20_0 : BikeControllerV4_17_1() {
    override fun resetPcb(): Completable {
        return ConfigRepository().execute()
    }
}
