package app.battery

import account.UserRepository
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.asFlow

internal class LoginSyncCoroutine(private val config: TripUsageConfig) {

    /**
     * Suspends for as long as the state stream is collected, passing each change to
     * LoginStateCollector.
     */
    suspend fun run() {
        Completable.fromCallable { config.application }
            .andThen(UserRepository.stateChanges().distinctUntilChanged())
            .asFlow()
            .collect(LoginStateCollector(config))
    }
}
