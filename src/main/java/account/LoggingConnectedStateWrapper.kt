package account

import account.UserRepository.stateProcessor
import app.integrations.User as UserProfile2
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

private object LoggingConnectedStateWrapper : Consumer<UserProfile2> {

    override fun accept(value: UserProfile2) {
        // The profile is logged before it is published as Connected.
        Logger2.log(value.toString())
        stateProcessor.onNext(ConnectionState.Connected(value))
    }
}
