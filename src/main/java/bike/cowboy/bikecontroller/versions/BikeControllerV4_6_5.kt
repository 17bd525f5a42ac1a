/*
 * Extends 4.0.0 with controller updates through a register session that streams integers. It also
 * adds LED brightness writes that return the command's Int reply, where later setters drop the
 * reply.
 */
package bike.cowboy.bikecontroller.versions

import app.asi.Register
import app.asi.RegisterSession
import brightness.UpdateLedBrightness as LedBrightnessSetter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_6_5 : BikeControllerV4_0_0() {

    override fun updateController(newVersion: Int, registers: List<Register>): Observable<Int> =
            RegisterSession(newVersion, registers).execute()

    override fun updateLedBrightness(brightness: Int): Single<Int> =
            LedBrightnessSetter(brightness).execute()
}
