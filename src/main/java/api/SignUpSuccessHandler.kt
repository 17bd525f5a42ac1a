package api

import app.model.TrackRegistry
import io.reactivex.rxjava3.functions.Consumer

/**
 * Records a completed sign-up once the account exists, the way a sign-in is recorded.
 */
object SignUpSuccessHandler : Consumer<Any> {
    override fun accept(value: Any) {
        TrackRegistry.listeners.onEach { it.track("action.onboarding.sign_up") }
    }
}
