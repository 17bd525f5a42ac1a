package account

import account.UserRepository.stateProcessor
import app.integrations.User as UserProfile2
import io.reactivex.rxjava3.functions.Consumer

object ConnectedStateWrapper : Consumer<UserProfile2> {

    override fun accept(value: UserProfile2) {
        // Every received profile is wrapped in a new Connected state.
        stateProcessor.onNext(ConnectionState.Connected(value))
    }
}
