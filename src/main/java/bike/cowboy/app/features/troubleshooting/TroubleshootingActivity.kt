/*
 * Helps troubleshoot a bike's Bluetooth link by scanning for it, then either pairing with it or
 * opening a firmware update. onCreate builds the reset sheet and toolbar, records a screen view
 * and requests Bluetooth permissions. The first emission from the pairing view model starts
 * observing the dashboard state, once only. SearchStateObserver reads the bike's MAC and pin from
 * that state and scans for that MAC and the address after it. A match on the bike's own MAC starts
 * pairing with the pin; a match on the second address opens the component update screen.
 */
package bike.cowboy.app.features.troubleshooting

import bike.cowboy.coreui.toLiveData
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import app.dispatch3.BikeResetSheet
import app.cybenia.PairingViewModel
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import livedata.observeState
import bike.cowboy.app.databinding.CbyActivityTroubleshootingBinding as TroubleshootingBinding
import app.model.TrackRegistry
import app.core2.AppHolder
import app.core2.MacAddress
import app.ble.BleScanner
import app.update.Component
import account.settings.DashboardViewModel
import app.auth.lambdas.UserRenderer
import bike.reset.ResetStatusViewModel
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.coreui.State
import app.beldeno.SnickersPresenter
import io.reactivex.rxjava3.core.Observable
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import logging.Logger2
import app.state.StateObserver
import permissions.BluetoothPermissions
import permissions.MultiplePermissionContract
import java.util.Optional
import ble.BleScanOnSubscribe

class TroubleshootingActivity : HelpActivity() {
    /**
     * NONE skips locking, so the first access must happen on one thread; here that is onCreate,
     * which also sets the binding as the content view.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        TroubleshootingBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }
    private val pairingViewModel by viewModels<PairingViewModel>()
    /**
     * Reads binding on first use, so it inflates the layout if nothing has yet.
     */
    val snickersPresenter by lazy { SnickersPresenter(this, binding.snickersContainer) }
    private val scanViewModel by viewModels<DashboardViewModel>()
    /**
     * AndroidX only accepts launcher registration before the activity is started, which is why it
     * sits in a field initializer.
     */
    private val permissionLauncher = registerForActivityResult(MultiplePermissionContract()) {
    }
    private val bikeResetViewModel by viewModels<BikeResetViewModel>()
    private val componentViewModel by viewModels<ResetStatusViewModel>()
    internal lateinit var presenter: BikeResetSheet
    /**
     * Pairing live data may emit many times; this flag keeps only one observer on the scan state.
     */
    private var scanStateObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any access to presenter before this line throws, because it is lateinit.
        presenter = BikeResetSheet(this, binding.bottomSheet, snickersPresenter, bikeResetViewModel, componentViewModel, pairingViewModel)
        ToolbarController(binding.toolbar, HomeButtonStyle.DOWN, null, this, ContextHelpers.themeColor(2130968813, this))
        TrackRegistry.setTrack(this, "screenview.bluetooth_troubleshooting")
        pairingViewModel.liveData.observe(this) {
            if (!scanStateObserved) {
                scanStateObserved = true
                // The observers vararg is left empty here, and activity has to be named because it
                // follows the vararg.
                observeState(scanViewModel.state, this, SearchStateObserver(activity = this))
            }
        }
        permissionLauncher.launch(BluetoothPermissions.bluetoothPermissions)
    }

    // Scans for the bike's two BLE addresses once its MAC and passkey are known
    class SearchStateObserver(private vararg val observers: StateObserver,
            private val activity: TroubleshootingActivity) :
            (Any) -> Unit {
        /**
         * The unchecked casts below throw ClassCastException if the state or its data is of
         * another type.
         */
        override fun invoke(state: Any) {
            state as State<*>
            observers.forEach { it.onStateChanged(state) }
            // If tryGetData gives null, no scan is started.
            state.tryGetData()?.let { data ->
                data as UserRenderer
                // Scanning needs both the MAC and the pin; if either is null, nothing happens.
                data.bikeRenderer?.bike?.macAddress?.let { macAddress ->
                    data.bikeRenderer?.bike?.pin?.let { passkey ->
                        val mac = MacAddress(macAddress)
                        // The array holds the bike's MAC at index 0 and mac.next() at index 1, and
                        // the later branches compare against both.
                        val macAddresses = arrayOf(mac, mac.next())
                        val newMac = macAddresses[1]

                        val pairingViewModel = activity.pairingViewModel
                        val addresses = macAddresses.asList()
                        addresses.forEach { Logger2.log("Searching for $it", "Bluetooth") }
                        val scanner = BleScanner()
                        val filters = addresses.map { BleScanner.Filter(it) }
                        // The scan ends after a minute; no match by then gives an empty result.
                        val observable = Observable.create(BleScanOnSubscribe(60, scanner, filters))
                        // firstOrError keeps the first scan result. A scan that completes with no
                        // items, or fails, gives Optional.empty(), so the observer below does
                        // nothing.
                        val single = observable.firstOrError().map { Optional.of(it) }
                                .onErrorReturnItem(Optional.empty())
                        val searchResult = pairingViewModel.toLiveData(single, null, null)
                        observeState(searchResult, activity) { searchState ->
                            searchState as State<*>
                            searchState.tryGetData()?.let { result ->
                                (result as Optional<BleScanner.Result>).orElse(null)?.let { scanResult ->
                                    Logger2.log("macAddressFound $scanResult")
                                    // Addresses are compared as strings, so the device address has
                                    // to match MacAddress.formatted exactly.
                                    if (scanResult.device.address == mac.formatted) {
                                        // Pairing only starts for a device at the bike's own MAC,
                                        // using the stored pin as the passkey.
                                        val connection = pairingViewModel.toLiveData(
                                                pairingViewModel.repository.pairDevice(mac, passkey)
                                        )
                                        observeState(connection, activity) { connectState ->
                                            connectState as State<*>
                                            connectState.tryGetData()?.let {
                                                it as Unit
                                                Logger2.log("connect $scanResult")
                                            }
                                        }
                                    } else if (scanResult.device.address == newMac.formatted) {
                                        // The second address is treated as a firmware component
                                        // and passed to the update screen in the "args" extra.
                                        val args = ComponentUpdateActivity.Args(Component.FirmwareComponent(newMac))
                                        val intent = Intent(AppHolder.context, ComponentUpdateActivity::class.java)
                                        intent.putExtra("args", args)
                                        activity.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
