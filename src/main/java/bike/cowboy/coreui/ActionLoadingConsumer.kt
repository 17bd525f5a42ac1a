package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription as ObservedValue

/**
 * Posts Loading whatever value arrives; postValue works from any thread.
 */
class ActionLoadingConsumer(
    private val liveData: MutableLiveData<State<Any>>,
) : Consumer<ObservedValue> {
    override fun accept(t: ObservedValue) {
        liveData.postValue(State.Loading())
    }
}
