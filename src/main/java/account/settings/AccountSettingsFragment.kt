/*
 * Builds the account settings screen once its view exists. It tags the screen for tracking, styles
 * the toolbar and status bar from the theme, then hands the binding, lazily built helpers and
 * three view models to a SettingsViews delegate. Two LiveData sources from accountViewModel then
 * drive rendering, both observed with the view lifecycle.
 */
package account.settings

import bike.cowboy.app.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.lambdas.LoginViewModel
import app.dialog3.DialogManager
import livedata.LiveDataObservers.observe as observeLiveData
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.nightmode.NightModeManager
import app.nightmode.NightModeViewModel as ProfileViewModel
import app.strava.StravaViewModel
import app.ui.binding.LinearListBinding
import viewbinding.viewBinding as binding
import delegates.lazyView
import app.state.StateHandler
import app.state.StateObserver

class AccountSettingsFragment : Fragment(R.layout.account_fragment_profile) {

    val binding: LinearListBinding by binding(ProfileBindingFunction)

    /**
     * Each helper comes from ProfileLazyFactory with this fragment and a distinct integer, and is
     * built on first access.
     */
    private val navigatorDelegate = lazyView(ProfileLazyFactory(this, 1))
    private val uiEvents = lazyView(ProfileLazyFactory(this, 6))
    private val sharedSettings = lazyView(ProfileLazyFactory(this, 5))
    internal val header = lazyView(ProfileLazyFactory(this, 7))
    private val legalDelegate = lazyView(ProfileLazyFactory(this, 3))

    /**
     * viewModels() scopes these to this fragment, so they outlive view recreation.
     */
    private val accountViewModel: DashboardViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val subscriptionViewModel: LoginViewModel by viewModels()

    private val userViewModel: StravaViewModel by viewModels()
    private val lazyNavigation = lazy(ProfileLazyFactory(this, 4))
    private val lazyToolbar = lazyView(ProfileLazyFactory(this, 2))
    internal val lazyDialogs = lazyView(ProfileLazyFactory(this, 0))

    /**
     * Casts on each read, so a value that is not a DialogManager throws ClassCastException.
     */
    val navigator: DialogManager
        get() = navigatorDelegate.value as DialogManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.settings.account")

        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.ARROW,
            getString(R.string.navigation_section_account),
            requireActivity()
        )

        // The toolbar and status bar both take the theme's colorBackground, so they always match.
        binding.toolbar.setBackgroundColor(io.sentry.util.ContextHelpers.themeColor(R.attr.colorBackground, requireContext()))

        requireActivity().window.statusBarColor =
            io.sentry.util.ContextHelpers.themeColor(R.attr.colorBackground, requireContext())
        // Status bar icons are set light only when night mode is off.
        io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(requireActivity(), !NightModeManager.isNightModeOn(requireActivity()))

        // header.value must be a StateHandler, or the cast throws here.
        val delegate = SettingsViews(
            binding = binding,
            fragment = this,
            dialogInstanciator = navigator,
            updateStateHandler = header.value as StateHandler,
            userViewModel = accountViewModel,
            stravaSyncViewModel = userViewModel,
            nightViewModel = profileViewModel
        )

        // Using viewLifecycleOwner stops delivery when the view is destroyed. Each state goes to
        // the uiEvents handler and to the delegate.
        observeLiveData(
            accountViewModel.state,
            viewLifecycleOwner,
            ProfileStateObserver(
                arrayOf<StateObserver>(uiEvents.value as StateHandler),
                delegate
            )
        )

        // loadFirst() is called again on every onViewCreated, so each view recreation starts a new
        // load.
        observeLiveData(
            accountViewModel.loadFirst(),
            viewLifecycleOwner,
            ProfileHeaderObserver(emptyArray<StateObserver>(), this)
        )
    }
}
