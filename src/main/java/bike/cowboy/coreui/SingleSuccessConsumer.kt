/*
 * Wraps a Single's value in State.Success on the live data with setValue, on the main thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData

class SingleSuccessConsumer(private val liveData: MutableLiveData<State<Any>>,) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(success: Any) {
        liveData.value = State.Success(success)
    }
}
