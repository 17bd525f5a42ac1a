/*
 * Shared RxJava functions and predicates for UserRepository's streams and related flows. They
 * cover type tests on ConnectionState, user and flag extraction, mapping API responses to
 * profiles, and flows that run or wait for a refresh. Several entries share identical bodies under
 * different names.
 */
package account

import bike.cowboy.api.reponses.AvailabilityResponse
import bike.cowboy.api.reponses.UserResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.lifecycle2.AppLifecycle
import app.di.RetryTransformer2 as RetryTransformer
import app.integrations.User
import app.integrations.toUserProfile

internal object UserStreamOps {
    /**
     * Runs for each debounced refresh signal. It loads the user without delay and retries through
     * RetryTransformer. It completes on errors that LogoutDispatcher accepts and drops the loaded
     * value.
     */
    val logoutMapper = Function { _: Unit ->
        UserRepository.refresh(false)
            .compose(RetryTransformer())
            .onErrorComplete(LogoutDispatcher)
            .ignoreElement()
    }

    val connectedTest = Predicate { value: ConnectionState ->
        value is ConnectionState.Connected
    }

    val connectedPredicate = Predicate { state: ConnectionState ->
        state is ConnectionState.Connected
    }

    val connectedTypeTest = Function { value: ConnectionState ->
        value is ConnectionState.Connected
    }

    val connectedTypePredicate = Function { value: ConnectionState ->
        value is ConnectionState.Connected
    }

    val statusMapper = Function { user: User ->
        user.stats
    }

    val connectedTestFlow = Predicate { state: ConnectionState ->
        state is ConnectionState.Connected
    }

    /**
     * Together with streamFilter, turns app state into a flag and keeps only active moments.
     */
    val loginMapper = Function { state: AppLifecycle ->
        state.isActive()
    }

    val streamFilter = Predicate { active: Boolean ->
        active
    }

    val loginResponseMapper = Function { response: UserResponse ->
        toUserProfile(response.data)
    }

    val loginResponseMapper2 = Function { response: UserResponse ->
        toUserProfile(response.data)
    }

    /**
     * Unlinks the user's bike if there is one, then waits for a refresh; with no bike it only
     * refreshes.
     */
    val loginResponseTest = Function { user: User ->
        val bike = user.bike
        val completable = if (bike == null) {
            Completable.complete()
        } else {
            UserRepository.api.unlinkBike(bike.id)
        }
        completable.andThen(UserRepository.signalRefresh())
    }

    /**
     * Emits the profile built from the response only after the signalled refresh completes.
     */
    val loginResponseTest2 = Function { response: UserResponse ->
        UserRepository.signalRefresh().toSingleDefault(toUserProfile(response.data))
    }

    val loginResponseTest3 = Function { response: UserResponse ->
        UserRepository.signalRefresh().toSingleDefault(toUserProfile(response.data))
    }

    val availabilityMapper = Function { response: AvailabilityResponse ->
        response.exists
    }

    /**
     * Throws for any state other than Connected, so pair it with connectedTestFlow.
     */
    val userExtractor = Function { state: ConnectionState ->
        (state as ConnectionState.Connected).user
    }
}
