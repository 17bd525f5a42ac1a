package app.evveren

import app.branovel.BranoVelApi
import io.reactivex.rxjava3.core.Completable

class BranoVelStub : BranoVelApi {
    /**
     * Accepts any sensitivity value and completes at once without side effects.
     */
    override fun updateBranoVelSensitivity(data: Int): Completable = Completable.complete()
}
