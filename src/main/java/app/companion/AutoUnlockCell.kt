/*
 * Settings cell for auto-unlock built on ActivationCell: the toggle state comes from the view
 * model's listen() stream, availability comes from the bike stream, and SubscriptionLauncher
 * serves as the subscribe action. Turning the toggle on or off starts or stops companion-device
 * presence observation for the app's associated devices.
 */
package app.companion

import android.companion.CompanionDeviceManager
import android.os.Build.VERSION.SDK_INT
import androidx.lifecycle.LifecycleOwner
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.beldeno.SnickersPresenter
import app.ui.binding2.DetailItemBinding
import app.ui.insurance.ActivationCell
import bike.cowboy.app.R
import bike.sync.BikeStreams
import datastore.macAddressUpper
import androidx.lifecycle.LiveData
import app.integrations.ConnectedRideStatus
import app.smartlock2.BooleanToAvailability
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class AutoUnlockCell(
  private val lifecycleOwner: LifecycleOwner,

  dialogInstanciator: DialogManager,

  resolver: ApiErrorHandler,

  autoUnlockCellLayout: DetailItemBinding,

  snickersInstanciator: SnickersPresenter,

  autoUnlockViewModel: AutoUnlockViewModel,

  onSubscribe: (() -> Unit)? = null,

  ) : ActivationCell(
  autoUnlockCellLayout,
  lifecycleOwner,
  resolver,
  snickersInstanciator,
  autoUnlockViewModel,
  autoUnlockViewModel.listen() as LiveData<State<Boolean>>,
  with(autoUnlockViewModel) {
    /**
     * Each bike emission becomes its auto-unlock availability flag, and distinctUntilChanged
     * passes only changes before mapping to ConnectedRideStatus, e.g. true, true, false yields
     * true, false.
     */
    BikeStreams.observeBikes().map(AutoUnlockFeatureMapper).distinctUntilChanged()
      .map(BooleanToAvailability.INSTANCE as Function<Boolean, ConnectedRideStatus>)
      .toLiveData() as LiveData<State<ConnectedRideStatus>>
  },
  R.string.cs_description,
  R.string.device_settings_headline_subscription,
  R.string.device_settings_headline_subscription,
  SubscriptionLauncher,
  onSubscribe
) {
  // The system service is fetched only on first use, in onToggled.
  private val deviceManager: Lazy<CompanionDeviceManager> = lazy(CompanionDeviceManagerProvider(
    autoUnlockCellLayout
  ))


  override fun onToggled(value: Boolean) {
    with(deviceManager.value) {
      if (value) {
        if (SDK_INT >= 31) {
          // API 31–32 pass the association address strings directly, while API 33+ use each
          // association's macAddressUpper() value and drop those that give null; below 31 nothing
          // happens.
          if (SDK_INT < 33) associations.forEach { startObservingDevicePresence(it) } else myAssociations.mapNotNull { it.macAddressUpper() }
            .forEach { startObservingDevicePresence(it) }
        }
      } else {
        if (SDK_INT >= 31) {
          if (SDK_INT < 33) associations.forEach { stopObservingDevicePresence(it) } else myAssociations.mapNotNull { it.macAddressUpper() }
            .forEach { stopObservingDevicePresence(it) }
        }
      }
    }
  }


}
