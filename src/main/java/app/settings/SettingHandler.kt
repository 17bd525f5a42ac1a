/*
 * Base for one bike setting. Subclasses give its name, how to read it from Settings, how to send a
 * value and how to build its remote request. The base adds auto-sync and helpers built on
 * valueSelector.
 */
package app.settings

import app.adapters.TaggedWrapper
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

abstract class SettingHandler {

    abstract fun name(): String

    abstract fun valueSelector(): (Settings) -> Any?

    abstract fun update(value: Any?, shouldSync: Boolean): Completable

    abstract fun syncToBike(remoteSettings: Settings): Completable

    abstract fun createRequest(pendingSettings: Settings): RemoteSettings

    /**
     * Waits for the first bike-list emission and passes it to TaggedWrapper with this handler. Any
     * error, including an empty stream, emits Empty instead.
     */
    fun autoSync(): Single<Result> {
        return BikeStreams.observeBikes()
            .firstOrError()
            .flatMap { TaggedWrapper(this, 23).apply(it) as Single<Result> }
            .onErrorReturnItem(Empty)
    }

    // Pushes the value to the bike and emits it once the bike accepted it
    internal fun applyPendingSettings(settings: Settings): Single<Result> =
        syncToBike(settings).toSingleDefault<Result>(Result.Success(valueSelector()(settings)!!))

    /**
     * applyPendingSettings throws when the selector returns null, so check this first. Note that
     * it also builds its Success value before the sync runs.
     */
    internal fun isSet(settings: Settings): Boolean = valueSelector()(settings) != null


}
