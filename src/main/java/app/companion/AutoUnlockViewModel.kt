/*
 * Exposes auto-unlock as a toggleable, listenable setting, writing through BikeSettingsManager and
 * reading through BikeSettingsStreams, with each result wrapped as LiveData of State.
 */
package app.companion

import androidx.lifecycle.LiveData
import app.onboarding.carousel.Listenable
import app.settings.AutoUnlockToggle
import app.settings.di.BikeSettingsStreams
import app.ui.rows.Toggleable
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Single

class AutoUnlockViewModel :
  ReactiveViewModel(), Toggleable, Listenable {
  override fun toggle(enabled: Boolean) = toggleAutoUnlock(enabled)

  fun toggleAutoUnlock(value: Boolean): LiveData<State<Any>> {
    // toSingleDefault turns the write's completion into an emission of the requested value, so
    // observers see e.g. true once enabling has been saved.
    return BikeSettingsManager.toggle(AutoUnlockToggle, value).toSingleDefault(value).singleToLiveData()
  }

  override fun listen() = BikeSettingsStreams.enabledWithDefault().observableToLiveData()

  /** Switches auto-unlock to the opposite of [enabled]; the Single emits the new value once saved. */
  fun onAutoLockUnlockState(enabled: Boolean): Single<Boolean> =
    BikeSettingsManager.toggle(AutoUnlockToggle, !enabled).toSingleDefault(!enabled)
}
