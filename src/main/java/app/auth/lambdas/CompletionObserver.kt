/*
 * Passes each State to every observer in array order, then reads the state's data as a
 * Completable.
 */
package app.auth.lambdas

import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Completable
import app.state.StateObserver

class CompletionObserver(val observers: Array<StateObserver>): (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        state.tryGetData() as? Completable
    }
}
