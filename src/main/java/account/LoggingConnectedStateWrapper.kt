/*
 * Logs each received User's string form, then wraps it in a Connected state and pushes it onto the
 * shared state processor.
 */
package account

import account.UserRepository.stateProcessor
import app.integrations.User
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

private object LoggingConnectedStateWrapper : Consumer<User> {

    override fun accept(value: User) {
        Logger2.log(value.toString())
        stateProcessor.onNext(ConnectionState.Connected(value))
    }
}
