/*
 * One class serves as a filter that passes only connected states and as a mapper from a user to an
 * optional bike, empty when the user has none.
 */
package app.bike2

import account.ConnectionState
import app.integrations.User
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class SuccessResultMapper : Predicate<ConnectionState>, Function<User, Optional<Bike>> {
    override fun apply(user: User): Optional<Bike> =
        Optional.ofNullable(user.bike)

    override fun test(connectionState: ConnectionState) = connectionState is ConnectionState.Connected
    companion object {
        val PREDICATE = SuccessResultMapper()
        val MAPPER = SuccessResultMapper()
    }
}
