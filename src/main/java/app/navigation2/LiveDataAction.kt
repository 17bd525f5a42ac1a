package app.navigation2

import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.functions.Action
import java.util.Optional

/**
 * Completion of a source that ends without a value. Kind 0 is a Completable, which succeeds with
 * Unit; any other kind is an empty Maybe, which succeeds with an empty Optional so that observers
 * see the empty state. Sets the value directly, so it runs after observeOn(mainThread).
 */
class LiveDataAction(
    private val liveData: MutableLiveData<State<Any>>,
    private val kind: Int,
) : Action {
    override fun run() {
        liveData.value = State.Success(if (kind == 0) Unit else Optional.empty<Any>())
    }
}
