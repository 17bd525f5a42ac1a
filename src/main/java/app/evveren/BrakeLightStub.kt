/*
 * Fakes brake-light sensitivity updates, which complete at once whatever value is given.
 */
package app.evveren

import app.branovel.BrakeLightApi
import io.reactivex.rxjava3.core.Completable

class BrakeLightStub : BrakeLightApi {
    override fun updateBrakeLightSensitivity(data: Int): Completable = Completable.complete()
}
