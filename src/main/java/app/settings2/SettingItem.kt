package app.settings2

import app.settings.SettingsToggle
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

/**
 * An on/off bike setting: [update] sends [enabled] to the bike and [toRemoteSettings] builds its
 * remote request; [available] is the flag [SettingsToggle] runs with.
 */
abstract class SettingItem(
    val enabled: Boolean,
    available: Boolean,
) : SettingsToggle(available) {

    abstract fun toRemoteSettings(): RemoteSettings

    abstract fun update(value: Boolean): Completable

    override fun update(): Completable = update(enabled)

    override fun createRequest(): RemoteSettings = toRemoteSettings()
}
