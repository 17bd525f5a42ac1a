/*
 * A final class that adds a read of the update error as a single Int.
 */
package bike.cowboy.bikecontroller.versions

import app.ble.control.UpdateErrorRead
import io.reactivex.rxjava3.core.Single

class BikeControllerV4_21_1 : BikeControllerV4_20_0(){
    override fun readUpdateError(): Single<Int> = UpdateErrorRead().execute()
}
