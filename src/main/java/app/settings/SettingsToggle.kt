package app.settings

import account.UserRepository
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable
import app.sheet.SheetTask
import bike.sync.BikeStreams
import io.reactivex.rxjava3.functions.Supplier

/**
 * Runs [update] followed by the remote settings request; when [enabled] is false,
 * a remote request is also sent before the update.
 */
abstract class SettingsToggle(
    private val enabled: Boolean
) : Supplier<Completable> {

    /**
     * Every remote step is followed by a user refresh signal, so the refresh happens once per
     * request.
     */
    override fun get(): Completable = if (enabled) {
        update().andThen(
            BikeStreams.firstBike()
                .flatMapCompletable { SheetTask(this, false, 3).apply(it) as Completable }
                .andThen(UserRepository.signalRefresh())
        )
    } else {
        // In this branch the refresh completes before update starts; any failure ends the chain
        // early.
        BikeStreams.firstBike()
            .flatMapCompletable { SheetTask(this, true, 3).apply(it) as Completable }
            .andThen(UserRepository.signalRefresh())
            .andThen(
                update().andThen(
                    BikeStreams.firstBike()
                        .flatMapCompletable { SheetTask(this, false, 3).apply(it) as Completable }
                        .andThen(UserRepository.signalRefresh())
                )
            )
    }

    /** The same run as [get]. */
    fun send(): Completable = get()

    abstract fun update(): Completable

    abstract fun createRequest(): RemoteSettings
}
