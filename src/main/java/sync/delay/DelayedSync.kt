/*
 * Produces a Completable according to the flag. True runs an unlock command and then waits 500 ms
 * before completing. False runs a lock command with no wait.
 */
package sync.delay

import bike.state.LockCommand
import bike.state.UnlockCommand
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import app.di3.DataSource

class DelayedSync(
    private val enabled: Boolean,
) : DataSource<Completable> {

    override fun execute(): Completable =
        when (enabled) {
            true -> UnlockCommand()
                .execute()
                .andThen(
                    Completable.timer(500, TimeUnit.MILLISECONDS)
                )
            false -> LockCommand().execute()
        }
}
