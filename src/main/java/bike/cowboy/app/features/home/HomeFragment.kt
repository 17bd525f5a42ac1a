package bike.cowboy.app.features.home

import account.settings.DashboardViewModel
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.autounlock.LockButtonPresenter
import app.banner.BannerController
import app.battery.mapping.BatteryViewModel
import app.companion.AutoUnlockViewModel
import app.cybenia.LockViewModel
import app.beldeno.SnickersPresenter
import app.dashboard5.BikeImageLoader
import app.dashboard5.FragmentMainBindingInflater
import app.dashboard5.HomeArgsProvider
import app.dashboard5.HomeErrorHandler
import app.dashboard5.HomeEventHandler
import app.dashboard5.HomeFactory
import app.dashboard5.HomeMapStateHandler
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.jalbevik.confirm.BikeRendererToModel
import app.jalbevik.ui.FindMyBikeViewModel
import app.state.StateObserver
import app.ui.binding.CbyFragmentMainBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import bike.reset.ResetStatusViewModel
import livedata.LiveDataObservers as LiveDataObserver
import livedata.observeState
import loading.ProgressStateRenderer
import viewbinding.viewBinding

/**
 * The home screen: hosts the dashboard (and the map inside it) in navHost, with the lock button,
 * the sheets, the banners and the navigation step banner above it.
 */
class HomeFragment : Fragment(R.layout.cby_fragment_main) {
    internal val binding: CbyFragmentMainBinding by viewBinding(this, FragmentMainBindingInflater.BINDER)

    /** The place section this screen was opened with; reading it throws if the arguments are missing. */
    internal val args by lazy(HomeArgsProvider(this))

    /** Scoped to the host activity, so the dashboard and the map share them. */
    internal val mapViewModel: UiStateViewModel by activityViewModels()
    internal val bikeViewModel: DashboardViewModel by activityViewModels()
    private val bikeStateViewModel: ResetStatusViewModel by activityViewModels()
    private val autoUnlockViewModel: AutoUnlockViewModel by viewModels()
    private val lockViewModel: LockViewModel by activityViewModels()
    private val batteryViewModel: BatteryViewModel by activityViewModels()
    internal val findMyBikeViewModelDelegate = activityViewModels<FindMyBikeViewModel>()

    /**
     * Built by HomeFactory on first access. navigator reads dialogManager and snickersPresenter, so
     * those are built first.
     */
    internal val preferences by lazy { HomeFactory(this, 0).invoke() as BannerController }
    internal val dialogManager by lazy { HomeFactory(this, 1).invoke() as DialogManager }
    internal val navigator by lazy { HomeFactory(this, 2).invoke() as ErrorHandler }
    internal val snickersPresenter by lazy { HomeFactory(this, 3).invoke() as SnickersPresenter }
    internal val bannerPadding by lazy { HomeFactory(this, 4).invoke() as ProgressStateRenderer }

    /** The map and the dashboard show their snickers in this screen's container. */
    internal val mapPresenter: SnickersPresenter
        get() = snickersPresenter

    internal val bottomSheet
        get() = binding.bottomSheet

    /** Built once the view exists; reading it earlier throws. */
    internal lateinit var lockButtonCoordinator: LockButtonPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lock button talks to the bike through the host activity's connection controller.
        lockButtonCoordinator = LockButtonPresenter(
            this,
            dialogManager,
            snickersPresenter,
            binding.lockButton,
            autoUnlockViewModel,
            lockViewModel,
            batteryViewModel,
            (requireActivity() as HomeActivity).homeController,
        )
        // Map mode changes move the sheets and the navigation banner.
        mapViewModel.listen().observeState(viewLifecycleOwner, HomeMapStateHandler(this))
        // Each new lock state keeps the screen on or lets it sleep, and is tracked.
        val lockEvents = HomeEventHandler(this, 0)
        mapViewModel.listen().map { it.lock }.distinctUntilChanged().observe(viewLifecycleOwner) { lockEvents(it) }
        // Errors of the connected user's session go to the error handler.
        bikeViewModel.state.observeState(viewLifecycleOwner, HomeErrorHandler(this))
        // The bike image is fetched again only when the bike's model changes.
        @Suppress("UNCHECKED_CAST")
        val bikeImages = bikeStateViewModel.observeDistinctBy(BikeRendererToModel.MODEL_MAPPER) as LiveData<State<BikeRenderer>>
        LiveDataObserver.observe(bikeImages, viewLifecycleOwner, BikeImageLoader(emptyArray<StateObserver>(), this))
    }

    /** The navigation step banner is shown only while navigating. */
    internal fun applyMapState(uiState: UiStateViewModel.UiState) {
        binding.loading.root.isVisible = uiState.mode is UiStateViewModel.UiMode.NavigationMode
    }
}
