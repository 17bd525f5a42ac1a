/*
 * Posts State.Loading when a reactive-streams Subscription arrives; postValue accepts any thread
 * and delivers the value later on the main thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

class ActionLoadingConsumer(
    private val liveData: MutableLiveData<State<Any>>,
) : Consumer<Subscription> {
    override fun accept(t: Subscription) {
        liveData.postValue(State.Loading())
    }
}
