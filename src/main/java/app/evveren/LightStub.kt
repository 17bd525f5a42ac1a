/*
 * Fakes light toggling; every call completes at once, whether on or off.
 */
package app.evveren

import app.companion.control.CompanionActions
import io.reactivex.rxjava3.core.Completable

class LightStub : CompanionActions {
    override fun toggleLight(on: Boolean): Completable = Completable.complete()
}
