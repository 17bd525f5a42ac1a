/*
 * Rx function picked by kind. SYNC_ALL ignores its item and calls
 * BikeSettingsManager.syncAllSettings. AUTO_SYNC runs autoSync on a SettingHandler and sends the
 * result to EventConsumer.
 */
package app.settings

import app.bike.ui.EventConsumer
import bike.cowboy.business.settings.BikeSettingsManager
import io.reactivex.rxjava3.functions.Function

class SettingSyncMapper(
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(item: Any): Any {
        return when (kind) {
            0 -> {
                BikeSettingsManager.syncAllSettings()
            }
            else -> {
                // Every kind other than 0 takes this branch, and a non-SettingHandler item throws.
                val handler = item as SettingHandler
                handler.autoSync()
                    .doOnSuccess(EventConsumer(handler, 2))
            }
        }
    }

    companion object {
        val SYNC_ALL = SettingSyncMapper(0)
        val AUTO_SYNC = SettingSyncMapper(1)
    }
}
