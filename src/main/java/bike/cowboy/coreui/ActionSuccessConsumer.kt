/*
 * Sets the live data to State.Success wrapping each value received, through setValue, which needs
 * the main thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData

class ActionSuccessConsumer(private val liveData: MutableLiveData<State<Any>>) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(success: Any) {
        liveData.value = State.Success(success)
    }
}
