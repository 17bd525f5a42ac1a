/*
 * Extracts the user from a Connected state; any other state fails the cast with a
 * ClassCastException.
 */
package account

import app.integrations.User
import io.reactivex.rxjava3.functions.Function

private object ConnectedUserExtractor : Function<ConnectionState, User> {

    override fun apply(value: ConnectionState): User {
        return (value as ConnectionState.Connected).user
    }
}
