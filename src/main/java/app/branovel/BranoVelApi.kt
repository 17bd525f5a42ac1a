package app.branovel

import io.reactivex.rxjava3.core.Completable

interface BranoVelApi {
    fun updateBranoVelSensitivity(sensitivity: Int): Completable
}
