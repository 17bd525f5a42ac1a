/*
 * Forwards only Connected states to the shared state processor as a new Connected with the same
 * user; other states are dropped.
 */
package account

import account.UserRepository.stateProcessor
import io.reactivex.rxjava3.functions.Consumer

private object ConnectedStateRelay : Consumer<ConnectionState> {

    override fun accept(value: ConnectionState) {
        if (value is ConnectionState.Connected) {
            stateProcessor.onNext(ConnectionState.Connected(value.user))
        }
    }
}
