package app.bike2

import account.ConnectionState
import app.integrations.User as UserProfile2
import io.reactivex.rxjava3.functions.Function

object SuccessUnwrapper : Function<ConnectionState, UserProfile2> {
    /**
     * Valid only after filtering for Connected; other states throw ClassCastException.
     */
    override fun apply(connectionState: ConnectionState): UserProfile2 =
        (connectionState as ConnectionState.Connected).user
}
