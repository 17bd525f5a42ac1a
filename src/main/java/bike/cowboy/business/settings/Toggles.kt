/*
 * Base class for Boolean settings that pushes a remote setting value to the bike through update.
 */
package bike.cowboy.business.settings

import app.settings.SettingHandler
import androidx.annotation.Keep
import bike.cowboy.business.models.Settings
import datastore.isTrue
import io.reactivex.rxjava3.core.Completable

@Keep
abstract class Toggles : SettingHandler() {
  override fun syncToBike(remoteSettings: Settings): Completable {
    // The remote value is cast to a nullable Boolean and passed through isTrue before update.
    return update((valueSelector().invoke(remoteSettings) as Boolean?).isTrue(), true)
  }
}
