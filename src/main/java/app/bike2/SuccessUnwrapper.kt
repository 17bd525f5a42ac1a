/*
 * Takes the user out of a connected state; any other state makes the cast throw.
 */
package app.bike2

import account.ConnectionState
import app.integrations.User
import io.reactivex.rxjava3.functions.Function

object SuccessUnwrapper : Function<ConnectionState, User> {
    override fun apply(connectionState: ConnectionState): User =
        (connectionState as ConnectionState.Connected).user
}
