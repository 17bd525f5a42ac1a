/*
 * Syncs a setting to the bike by calling update with shouldSync true on the selected value, which
 * must not be null.
 */
package app.settings

import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

abstract class SettingSync : SettingHandler() {

    override fun syncToBike(remoteSettings: Settings): Completable {
        val value = valueSelector()(remoteSettings)
        return update(value!!, shouldSync = true)
    }
}
