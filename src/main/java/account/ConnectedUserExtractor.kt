package account

import app.integrations.User as UserProfile2
import io.reactivex.rxjava3.functions.Function

private object ConnectedUserExtractor : Function<ConnectionState, UserProfile2> {

    override fun apply(value: ConnectionState): UserProfile2 {
        // Throws ClassCastException for any state other than Connected.
        return (value as ConnectionState.Connected).user
    }
}
