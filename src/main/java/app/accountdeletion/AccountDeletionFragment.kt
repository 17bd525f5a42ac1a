/*
 * Hosts the account deletion screen. When the view is created, it registers a screen-view track
 * and sets up a toolbar with a cross home button and an empty title. It then paints the toolbar
 * and status bar with the theme background color and observes the view model's loadFirst() result
 * through a ProfileStateHandler. Click callbacks go to the SettingsDialogs held by
 * successObserver, which shows either the delete confirmation or the bike transfer dialog.
 */
package app.accountdeletion

import account.settings.DashboardViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import livedata.LiveDataObservers as LiveDataObserver
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import bike.cowboy.app.R
import delegates.ViewDelegates
import app.state.StateObserver
import app.cache2.FragmentBindingDelegate
import android.companion.CompanionDeviceManager
import app.auth.lambdas.UserRenderer
import model.SettingsSection
import ui.selector.clearAssociations

class AccountDeletionFragment : Fragment(R.layout.cby_fragment_account_deletion) {

    internal val binding by FragmentBindingDelegate.create(this, AccountDeletionBinder.BINDER)

    /**
     * Exposed as an internal Lazy, and viewModel below delegates to it, so both resolve to the
     * same DashboardViewModel.
     */
    internal val observerByUserViewModelFactory = viewModels<DashboardViewModel>()
    private val viewModel by observerByUserViewModelFactory

    // Each factory builds its value from the index it is given.
    private val lazyDependency by lazy(SettingsLazyFactory(this, 1))
    internal val deleteObserverByDialogFactory = ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 3))

    internal val errorObserverByStatefulHandler = ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 4))
    /**
     * Typed explicitly because the factory result must be cast to SettingsDialogs before its
     * dialog methods can be called.
     */
    internal val successObserver: Lazy<SettingsDialogs> =
        ViewDelegates.viewLifecycleLazy(this) { SettingsLazyFactory(this, 0)() as SettingsDialogs }

    internal val observerByLoadingStatefulView = ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 5))

    internal val observerByDismountsStatefulView = ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 2))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.settings.account.delete")

        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", requireActivity())

        binding.toolbar.setBackgroundColor(io.sentry.util.ContextHelpers.themeColor(R.attr.colorBackground, requireContext()))

        requireActivity().window.statusBarColor = io.sentry.util.ContextHelpers.themeColor(R.attr.colorBackground, requireContext())
        // Light status bar icons are requested only outside night mode, so the icons stay readable
        // against the background color set just above.
        io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(requireActivity(), !io.sentry.util.ContextHelpers.isNightMode(requireActivity()))


        // The empty array means the handler is given no extra state observers besides this
        // fragment.
        LiveDataObserver.observe(
            viewModel.loadFirst(),
            viewLifecycleOwner,
            ProfileStateHandler(emptyArray<StateObserver>(), this)
        )

    }

    /** The delete button asks for confirmation first. */
    internal fun onDeleteClicked() {
        successObserver.value.showDeleteAccountDialog()
    }

    /** The unlink button asks to confirm the transfer of the user's bike. */
    internal fun onActionDone(renderer: UserRenderer) {
        // Without a bike renderer there is nothing to transfer, so the callback returns without
        // showing a dialog.
        val bike = renderer.bikeRenderer ?: return
        successObserver.value.showBikeTransferDialog(
            bike.formattedMacAddress.toString(),
            renderer.getProfileName(),
            SettingsSection.ADVANCED_BIKE_SETTINGS
        )
    }

    /** Once the account is gone or the bike is given up, the phone forgets its companion bike. */
    internal fun onActionDone(macAddress: String) {
        clearAssociations(lazyDependency as CompanionDeviceManager)
    }
}
