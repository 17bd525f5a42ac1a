package app.dashboard2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Live data factories for dashboard tiles whose action has already done the tile's work. */
object LiveDataLambda {
    /** Hands the tile's value back as live data, so the tile goes on showing it. */
    @JvmField
    val LIVE_DATA_FACTORY: (Any?) -> LiveData<*> = { value -> MutableLiveData(value) }
}
