package app.companion

import androidx.lifecycle.LiveData
import app.onboarding.carousel.Listenable
import app.settings.AutoUnlockToggle
import app.settings.di.BikeSettingsStreams
import app.ui.rows.Toggleable
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State

class AutoUnlockViewModel :
  ReactiveViewModel(), Toggleable, Listenable {
  override fun toggle(enabled: Boolean) = toggleAutoUnlock(enabled)

  fun toggleAutoUnlock(value: Boolean): LiveData<State<Any>> {
    // The LiveData carries the requested value, emitted only after the toggle completes.
    return BikeSettingsManager.toggle(AutoUnlockToggle, value).toSingleDefault(value).singleToLiveData()
  }

  override fun listen() = BikeSettingsStreams.enabledWithDefault().observableToLiveData()
}
