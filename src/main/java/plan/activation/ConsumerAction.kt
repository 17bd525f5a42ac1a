/*
 * Holds two reusable RxJava consumers that ignore the value they receive and each start a refresh.
 */
package plan.activation

import account.UserRepository
import activation.ActivationStore
import app.subscription.Subscription as Subscription2
import io.reactivex.rxjava3.functions.Consumer

object ConsumerAction {

    /**
     * Emits Unit on ActivationStore.events each time a subscription arrives.
     */
    val REFRESH = Consumer<Subscription2> {
        ActivationStore.events.onNext(Unit)
    }
    val GLIDE_CLEAR = Consumer<String> {
        com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(UserRepository.signalRefresh(), null)
    }
}
