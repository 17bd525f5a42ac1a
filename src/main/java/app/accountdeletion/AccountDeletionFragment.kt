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

class AccountDeletionFragment : Fragment(R.layout.cby_fragment_account_deletion) {

    private val binding by FragmentBindingDelegate.create(this, AccountDeletionBinder.BINDER)

    private val viewModel by viewModels<DashboardViewModel>()

    // Each factory builds its value from the index it is given.
    private val lazyDependency by lazy(SettingsLazyFactory(this, 1))
    /**
     * Indices 0 through 5 are each used once across these fields; each field gets the value built
     * for its own index.
     */
    private val deleteObserver by ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 3))

    private val errorObserver by ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 4))
    private val successObserver by ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 0))

    private val loadingObserver by ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 5))

    private val dismissObserver by ViewDelegates.viewLifecycleLazy(this, SettingsLazyFactory(this, 2))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the screen key is set again after a view is recreated.
        TrackRegistry.setTrack(this, "screenview.settings.account.delete")

        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", requireActivity())

        // The toolbar and status bar read the same theme attribute so the two colours match.
        binding.toolbar.setBackgroundColor(io.sentry.util.c_2.j(R.attr.colorBackground, requireContext()))

        requireActivity().window.statusBarColor = io.sentry.util.c_2.j(R.attr.colorBackground, requireContext())
        io.sentry.android.core.internal.util.j_2.v(requireActivity(), !io.sentry.util.c_2.v(requireActivity()))


        // Bound to viewLifecycleOwner, not the fragment, so updates stop when the view is
        // destroyed even if the fragment remains.
        LiveDataObserver.observe(
            viewModel.loadFirst(),
            viewLifecycleOwner,
            ProfileStateHandler(emptyArray<StateObserver>(), this)
        )

    }

}
