/*
 * Reports an Rx error to the activity's state handler as an error state; the value must be a
 * Throwable or the cast throws.
 */
package app.routing

import app.state.StateHandler
import bike.cowboy.app.features.splashscreen.RoutingActivity
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.functions.Consumer

class RoutingErrorConsumer(val activity: RoutingActivity) : Consumer<Any> {
    override fun accept(obj: Any) {
        (activity.thirdLazy.value as StateHandler).update(State.Error(Exception(obj as Throwable)))
    }
}
