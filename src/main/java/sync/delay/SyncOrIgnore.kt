/*
 * Produces a Completable according to the flag. True runs EnableAsi, drops its emitted value and
 * waits 500 ms. False runs DisableAsi and drops its value, with no wait.
 */
package sync.delay

import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import app.di3.DataSource

class SyncOrIgnore(
    private val enabled: Boolean,
) : DataSource<Completable> {

    override fun execute(): Completable =
        when (enabled) {
            true -> EnableAsi()
                .execute()
                .ignoreElement()
                .andThen(
                    Completable.timer(500, TimeUnit.MILLISECONDS)
                )
            false -> DisableAsi().execute().ignoreElement()
        }
}
