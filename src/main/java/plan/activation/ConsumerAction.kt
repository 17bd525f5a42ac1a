package plan.activation

import Aa.Subscription2
import account.UserRepository
import io.reactivex.rxjava3.functions.Consumer

/**
 * Both consumers ignore the emitted value, so each emission alone triggers the call.
 */
object ConsumerAction {

    val REFRESH = Consumer<Subscription2> {
        BaseItemList.events.onNext(Unit)
    }
    val GLIDE_CLEAR = Consumer<String> {
        com.bumptech.glide.e_2.H(UserRepository.signalRefresh(), null)
    }
}
