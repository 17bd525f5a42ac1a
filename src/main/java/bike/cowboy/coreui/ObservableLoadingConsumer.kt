/*
 * Posts State.Loading when the Disposable of a subscription arrives; postValue works from any
 * thread and reaches observers on the main thread.
 */
package bike.cowboy.coreui

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ObservableLoadingConsumer(private val liveData: MutableLiveData<State<Any>>) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        liveData.postValue(State.Loading())
    }
}
