/*
 * Routes controller updates through a reset session instead of the register session used by 4.6.5,
 * with the same version and registers. Adds an update-state toggle whose Completable is returned
 * directly.
 */
package bike.cowboy.bikecontroller.versions

import app.asi.Register
import app.asi.ResetSession
import app.ble.control.BleSafetyToggler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

open class BikeControllerV4_12_3 : BikeControllerV4_11_0() {

    override fun updateController(newVersion: Int, registers: List<Register>): Observable<Int> =
            ResetSession(newVersion, registers).execute()

    override fun toggleUpdateState(shouldTurnOn: Boolean): Completable =
            BleSafetyToggler(shouldTurnOn).execute()
}
