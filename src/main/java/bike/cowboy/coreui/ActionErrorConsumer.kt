/*
 * Sets the given live data to State.Error with the received throwable through setValue, so it must
 * run on the main thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData

class ActionErrorConsumer(private val liveData: MutableLiveData<State<Any>>) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(exception: Throwable) {
        liveData.value = State.Error(exception)
    }
}
