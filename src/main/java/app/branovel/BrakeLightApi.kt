package app.branovel

import io.reactivex.rxjava3.core.Completable

interface BrakeLightApi {
    fun updateBrakeLightSensitivity(sensitivity: Int): Completable
}
