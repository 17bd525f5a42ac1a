/*
 * Turns an Observable failure into State.Error on the live data; setValue here requires the main
 * thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData

class ObservableErrorConsumer(private val liveData: MutableLiveData<State<Any>>) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(exception: Throwable) {
        liveData.value = State.Error(exception)
    }
}
