/*
 * Adds smart-lock support. The enabled state is read as a single Boolean through the status
 * command's source, and toggling runs the lock feature command and discards its reply.
 */
package bike.cowboy.bikecontroller.versions

import app.smartlock.SmartLockFeature
import app.smartlock.SmartLockStatusRead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_16_0 : BikeControllerV4_12_3(){

    override fun isSmartLockEnabled(): Single<Boolean> =
            SmartLockStatusRead()
                    .source
                    .execute()

    override fun toggleSmartLock(shouldTurnOn: Boolean): Completable =
            SmartLockFeature(shouldTurnOn)
                    .execute()
                    .ignoreElement()
}
