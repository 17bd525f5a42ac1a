/*
 * Forwards each state to every observer in order. Any data the state carries is read but not used.
 */
package app.strava

import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda
import app.state.StateObserver

class StravaSyncNoOp(val effects: Array<StateObserver>) : Lambda<Unit>(1), (State<*>) -> Unit {

    override fun invoke(result: State<*>) {
        for (effect in effects) {
            effect.onStateChanged(result)
        }
        result.tryGetData()?.let {
        }
    }
}
