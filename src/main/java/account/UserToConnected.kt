/*
 * Wraps an API user model in Connected, converting it to the app's user profile with
 * toUserProfile.
 */
package account

import bike.cowboy.api.models.User
import io.reactivex.rxjava3.functions.Function
import app.integrations.toUserProfile

internal object UserToConnected : Function<User, ConnectionState.Connected> {
    override fun apply(it: User): ConnectionState.Connected {
        return ConnectionState.Connected(toUserProfile(it))
    }
}
