/*
 * Wraps each received User in a Connected state and pushes it onto the shared state processor.
 */
package account

import account.UserRepository.stateProcessor
import app.integrations.User
import io.reactivex.rxjava3.functions.Consumer

object ConnectedStateWrapper : Consumer<User> {

    override fun accept(value: User) {
        stateProcessor.onNext(ConnectionState.Connected(value))
    }
}
