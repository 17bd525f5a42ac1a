/*
 * Hosts the find-my-bike screens in one fragment container and swaps between a ConfirmFragment map
 * screen and a FindMyBikeFragment, restyling the status bar for each. onCreate wires a
 * PairingController and a LocationPermissionManager to activity-scoped view models. It also
 * observes the reset state through a BikeStolenStateHandler and then asks for the Bluetooth
 * permission. Back presses go through interceptBack, which picks what to show from the topmost
 * fragment.
 */
package bike.cowboy.app.features.find_my_bike

import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import app.dashboard5.MapHostActivity
import livedata.observeState
import extensions.withArgs
import app.jalbevik.confirm.ConfirmFragment
import app.jalbevik.state.GuideMeFragment
import app.jalbevik.ui.BikeStolenStateHandler
import app.jalbevik.ui.SessionViewModel
import app.cybenia.PairingController
import app.cybenia.PairingViewModel
import app.navigation2.BackInterceptor
import app.beldeno.SnickersPresenter
import app.ui.binding.ActivityContainerBinding
import bike.reset.ResetStatusViewModel
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import location.LocationPermissionManager
import location.LocationToggleViewModel
import permissions.BluetoothPermissions
import permissions.SinglePermissionContract

class JalbeVikActivity : HelpActivity(), MapHostActivity, BackInterceptor {

    /**
     * The first access inflates the layout and also installs it as the content view. In onCreate,
     * building the PairingController reads snickersPresenter, which reads this binding, so the
     * layout is in place before any fragment is shown. NONE is used because it is only touched on
     * the main thread.
     */
    internal val rootBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContainerBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    private val resetStatusViewModel by viewModels<ResetStatusViewModel>()
    private val mapViewModel by viewModels<PairingViewModel>()
    private val settingsViewModel by viewModels<LocationToggleViewModel>()
    private val bikeListViewModel by viewModels<SessionViewModel>()
    /**
     * Lazy so it is built on first use, after rootBinding can supply snickersContainer.
     */
    private val snickersPresenter by lazy { SnickersPresenter(this, rootBinding.snickersContainer) }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pairingController: PairingController

    override lateinit var locationRequestHelper: LocationPermissionManager

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val locationPermissionLauncher = registerForActivityResult(SinglePermissionContract()) {
    }

    /**
     * Returns true in every branch. Only the last entry of supportFragmentManager.fragments is
     * checked: FindMyBikeFragment is replaced by the map screen instead of being popped, and
     * anything else pops one back-stack entry.
     */
    override fun interceptBack(): Boolean {
        if (supportFragmentManager.fragments.lastOrNull() is FindMyBikeFragment) {
            showMapFragment(true)
        } else if (supportFragmentManager.fragments.lastOrNull() is GuideMeFragment) {
            // Set before popping, so the flag is already true when the screen under
            // GuideMeFragment is shown again.
            bikeListViewModel.hasLoaded = true
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelpers.setLightStatusBars(this, false)
        pairingController = PairingController(
            activity = this,
            fragment = null,
            snickersInstanciator = snickersPresenter,
            credentialsViewModel = resetStatusViewModel.bikeStateLiveData(),
            lockViewModel = mapViewModel
        )
        locationRequestHelper = LocationPermissionManager(this, this, settingsViewModel)



        // The observation is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        resetStatusViewModel.loadResetState().observeState(
            this, BikeStolenStateHandler(
                emptyArray(),
                this
            )
        )
        locationPermissionLauncher.launch(BluetoothPermissions.bluetoothPermission)
    }


    /**
     * hasLoaded is passed both into ConfirmFragment.Args and as two replaceFragment flags, so
     * interceptBack's call with true differs from a first call with false. Status bar icons follow
     * the theme: light bars unless night mode.
     */
    fun showMapFragment(hasLoaded: Boolean) {
        ActivityHelpers.setLightStatusBars(this, !ContextHelpers.isNightMode(this))
        window.statusBarColor = ContextHelpers.themeColor(2130968809, this)
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            rootBinding.fragmentContainer.id,
            ConfirmFragment().also { it.withArgs(ConfirmFragment.Args(hasLoaded)) },
            hasLoaded,
            hasLoaded,
        )
    }

    /**
     * Unlike showMapFragment, this forces non-light status bars whatever the night mode.
     */
    fun showFindMyBikeFragment() {
        ActivityHelpers.setLightStatusBars(this, false)
        window.statusBarColor = ContextHelpers.themeColor(2130968859, this)

        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            rootBinding.fragmentContainer.id,
            FindMyBikeFragment(),
            false,
            false,
            true,
        )
    }
}
