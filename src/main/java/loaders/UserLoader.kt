package loaders

import account.ConnectionState
import account.Disconnected
import account.UserRepository
import account.UserToConnected
import app.settings.units.UnitsUpdateHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import wrapper.ValueHolder

/**
 * Loads the signed-in user for the stored access token and publishes the resulting state: without
 * a token the state is Disconnected.
 */
class UserLoader(private val forceCache: Boolean) : Function<Any, Single<ConnectionState>> {
    override fun apply(token: Any): Single<ConnectionState> {
        // The token comes wrapped in a ValueHolder, as AccessTokenMapper gives it.
        if ((token as ValueHolder).value == null) {
            UserRepository.stateProcessor.onNext(Disconnected)
            return Single.just(Disconnected)
        }
        return UserRepository.api.getUser(forceCache)
            .map<ConnectionState>(UserToConnected)
            // The rider's units as the server keeps them, which every distance shown reads.
            .doOnSuccess { UnitsUpdateHandler.instance((it as ConnectionState.Connected).user.config) }
            .doOnSuccess { UserRepository.stateProcessor.onNext(it) }
    }
}
