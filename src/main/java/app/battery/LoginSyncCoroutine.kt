package app.battery

import account.UserRepository
import app.tasks.BackgroundTask
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.asFlow

internal class LoginSyncCoroutine(private val config: TripUsageConfig) {

    /**
     * Initializes Intercom (BackgroundTask case 1), then suspends for as long as the state stream
     * is collected, passing each change to LoginStateCollector.
     */
    suspend fun run() {
        Completable.fromCallable(BackgroundTask(config, 1))
            .andThen(UserRepository.stateChanges().distinctUntilChanged())
            .asFlow()
            .collect(LoginStateCollector(config))
    }
}
