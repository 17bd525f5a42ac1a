package bike.cowboy.app.features.home

import app.activities.ActivitiesFragment
import app.model.TrackRegistry as Analytics
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder
import base.HomeActivityBase
import batteryui.BatteryRenderer
import bike.cowboy.app.R
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.business.models.Coordinates
import bike.cowboy.coreui.RxLiveData
import app.bike.details.BikeDetailsFragment
import com.bumptech.glide.g_2
import com.google.android.play.core.review.ReviewManagerFactory
import app.crash.ui.CrashDetectionViewModel
import app.dashboard5.BatteryRendererHandler
import app.dashboard5.DependencyProvider
import app.dashboard5.MapHostActivity
import app.dashboard5.MapStateHandler
import app.dashboard5.Message2 as MessageHolder
import dashboard.NavigationBarCoordinator
import dashboard.NavigationBarMapObserver
import dashboard.NavigationBarModel
import dashboard.NavigationBarObserver
import dashboard.NavigationBarRefreshObserver
import dashboard.PictureInPictureController
import app.dashboard5.PipStateHandler
import app.dashboard5.SeparatorVisibilityHandler
import viewmodel.StoreRedirectHandler
import errors.ErrorHandler
import help.HelpFragment
import io.sentry.android.core.internal.util.j_2
import io.sentry.util.c_2
import kotlinx.parcelize.Parcelize
import location.LocationPermissionManager
import location.LocationToggleViewModel
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import app.cybenia.CybeNiaController
import app.cybenia.PairingViewModel
import reporting.ErrorReporter
import app.tasks2.ErrorDialogFactory
import app.fragment.ParcelableArgs
import app.navigation2.BackInterceptor
import overview.HomeViewModel
import pairing.PairingEventHandler
import app.intercom.ProfileViewModel
import bike.reset.ResetStatusViewModel
import review.AppReviewPrompt
import review.ReviewResultObserver
import reviewflow.ReviewFlowLauncher
import ride.RideViewModel
import screens.ScreenExtensions
import snickers.SnickerQueue
import app.dashboard3.TrackingViewModel
import trips.Period
import ui.view.BarType
import ui.view.InsetMode
import ui.LiveDataUtils
import ui.ViewInsets
import util.isTrue

class HomeActivity : HomeActivityBase(), MapHostActivity, BackInterceptor {
    /**
     * Inflated on first access without locking, so it must only be touched from the main thread.
     */
    val binding: HomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        HomeBinding.inflate(layoutInflater).also { j_2.s(this, it) }
    }
    private val homeViewModel: HomeViewModel by viewModels()
    private val pairingViewModel: PairingViewModel by viewModels()
    internal val mapViewModel: UiStateViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val crashDetectionViewModel: CrashDetectionViewModel by viewModels()
    private val rideViewModel: RideViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val resetStatusViewModel: ResetStatusViewModel by viewModels()
    private val locationViewModel: LocationToggleViewModel by viewModels()
    /**
     * These are typed Any and cast where used, so each cast must match what the provider builds
     * for that index; nothing is built until first access.
     */
    private val snickersQueue: Any by lazy(DependencyProvider(this, 3))
    private val stateHolder: Any by lazy(DependencyProvider(this, 0))
    private val navigationBarViewModel: Any by lazy(DependencyProvider(this, 1))
    private val pictureInPictureController: Any by lazy(DependencyProvider(this, 2))
    lateinit var homeController: CybeNiaController
    lateinit var navigationBarCoordinator: NavigationBarCoordinator
    override lateinit var locationRequestHelper: LocationPermissionManager

    /**
     * Returns true only when it switched to the place section, so the caller can treat the back
     * press as consumed; returns false when already there.
     */
    override fun interceptBack(): Boolean {
        if (navigationBarCoordinator.selectedId != R.id.section_place) {
            navigationBarCoordinator.select(R.id.section_place)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays content out behind the status and navigation bars; the navigation bar's insets are
        // added back as padding at the end of onCreate.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        val window = getWindow()
        val attributes = window.getAttributes()
        // Clears the translucent flags because the bar colours set next take no effect while they
        // are on.
        attributes.flags = attributes.flags and
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
        window.setAttributes(attributes)
        // Colour 0 is fully transparent, so the content drawn behind the bar shows through.
        getWindow().setStatusBarColor(0)
        getWindow().setNavigationBarColor(0)

        val navigationBarModel = navigationBarViewModel as NavigationBarModel
        ScreenExtensions.observe(
            navigationBarModel.repository.updates(),
            navigationBarModel.activity,
            NavigationBarObserver(arrayOf<ErrorHandler>(), navigationBarModel, true)
        )

        val pipController = pictureInPictureController as PictureInPictureController
        val pipRideViewModel = pipController.rideViewModel
        val pipActivity = pipController.activity
        // Picture-in-picture setup failures are reported and swallowed so the activity still opens
        // without it.
        try {
            pipActivity.setPictureInPictureParams(PictureInPictureController.buildPipParams(false))
            pipController.lockModel.lockState.observe(pipActivity, Observer(PipStateHandler(pipController, 0)))
            val connectionState = LiveDataUtils.distinct(pipController.connectionModel.state)
            ScreenExtensions.observe(connectionState, pipActivity, SeparatorVisibilityHandler(arrayOf<ErrorHandler>(), pipController))
            pipRideViewModel.rideState.observe(pipActivity, Observer(PipStateHandler(pipController, 1)))
            pipRideViewModel.rideStats.observe(pipActivity, Observer(PipStateHandler(pipController, 2)))
            pipController.mapViewModel.listen().observe(pipActivity, Observer(MapStateHandler(pipController)))
            val batteryRenderer = BatteryRenderer(pipController.pipBinding.bikeStatus, false, false)
            ScreenExtensions.observe(
                pipController.batteryModel.battery,
                pipActivity,
                BatteryRendererHandler(arrayOf<ErrorHandler>(), batteryRenderer)
            )
        } catch (error: Throwable) {
            error.printStackTrace()
            ErrorReporter.report(error)
        }

        this.locationRequestHelper = LocationPermissionManager(this, this, locationViewModel)
        val queue = snickersQueue as SnickerQueue
        val streamObservable = trackingViewModel.tracks()
        this.homeController = CybeNiaController(this, null, queue, streamObservable, pairingViewModel)
        this.navigationBarCoordinator = NavigationBarCoordinator(this, binding.navigationBar)
        navigationBarCoordinator.listener = BadgeBinder(this)
        ScreenExtensions.observe(homeViewModel.state, this, StoreRedirectHandler(arrayOf<ErrorHandler>(), this))

        // Without arguments the activity opens on the home section
        val intentArgs = ScreenExtensions.readArgs(this) as Args? ?: Args(Args.Section.PlaceSection())
        val msg = intentArgs.message
        if (msg != null) {
            val beldeno = ErrorDialogFactory.createBanner(msg, this, "cby_snickers_message")
            (snickersQueue as SnickerQueue).show(beldeno)
        }

        // Selects only when it differs, so the already selected item is not selected again.
        if (intentArgs.section.viewId != navigationBarCoordinator.selectedId) navigationBarCoordinator.select(intentArgs.section.viewId)

        // The review flow runs only when the arguments ask for it: a review request, then a
        // launch. The result is observed on the prompt's activity, and errors go to the prompt's
        // handler.
        if (isTrue(intentArgs.actionReview)) {
            val reviewPrompt = AppReviewPrompt(this)
            Analytics.setTrack(null, "screenview.app_review")
            val reviewViewModel = reviewPrompt.reviewViewModel
            val reviewActivity: Context = reviewPrompt.activity
            val reviewInfoTask = ReviewManagerFactory.create(reviewActivity).requestReviewFlow()
            val reviewFlow = g_2.l0(reviewInfoTask).flatMap(ReviewFlowLauncher(reviewActivity, 10))
            val reviewResult = RxLiveData.toLiveData(reviewViewModel, reviewFlow)
            val reviewHandlers = arrayOf<ErrorHandler>(reviewPrompt.errorHandler)
            ScreenExtensions.observe(reviewResult, reviewPrompt.activity, ReviewResultObserver(reviewHandlers, reviewPrompt))
        }

        pairingViewModel.events.observe(this, Observer(PairingEventHandler(this, 17)))
        val navBar = navigationBarCoordinator
        getWindow().setStatusBarColor(0)
        j_2.v(this, !c_2.v(this))
        mapViewModel.listen().observe(this, Observer(NavigationBarMapObserver(this, navBar)))
        val section = intentArgs.section
        // The when is exhaustive over the sealed Section, so a new subclass needs its own branch
        // here.
        val fragment: Fragment = when (section) {
            is Args.Section.EnabledSection -> BikeDetailsFragment().also {
                ScreenExtensions.putArgs(it, BikeDetailsFragment.Args(section.showReview, section.showSnickers))
            }
            is Args.Section.RidesSection -> HelpFragment().also {
                ScreenExtensions.putArgs(it, HelpFragment.Args(section.filter, section.scrollToTop))
            }
            is Args.Section.ACTIVITIES -> ActivitiesFragment().also {
                // ACTIVITIES and PlaceSection are passed whole as the fragment's arguments; the
                // other sections are mapped to the fragment's own Args.
                ScreenExtensions.putArgs(it, section)
            }
            is Args.Section.PlaceSection -> HomeFragment().also {
                ScreenExtensions.putArgs(it, section)
            }
        }

        val fragmentManager = getSupportFragmentManager()
        // Replace drops whatever fragment is in fragment_holder before adding this one.
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commit()
        ViewInsets.applySystemBarInsets(binding.navigationBar.root, BarType.NAVIGATION_BAR, InsetMode.PADDING)
    }

    /**
     * Enters picture-in-picture only while the lock state is Unlocked. A null or other state
     * leaves the app normally.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val pipController = pictureInPictureController as PictureInPictureController
        try {
            val lockState = pipController.lockModel.lockState.getValue() as LockState?
            if (isTrue(lockState?.equals(Unlocked))) {
                // The background state is published before the window switches to
                // picture-in-picture.
                AppStateHolder.stateProcessor.onNext(AppLifecycle.BACKGROUND)
                pipController.activity.enterPictureInPictureMode(PictureInPictureController.buildPipParams(true))
            }
        } catch (error: Throwable) {
            error.printStackTrace()
            ErrorReporter.report(error)
        }
    }

    override fun onPictureInPictureModeChanged(enable: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(enable, newConfig)
        // 8 is GONE and 0 is VISIBLE. In picture-in-picture only the pip view is shown, and the
        // normal screens are hidden; leaving reverses this.
        binding.fragmentContainerView.setVisibility(if (enable) 8 else 0)
        binding.snickersContainer.setVisibility(if (enable) 8 else 0)
        binding.navigationBar.root.setVisibility(if (enable) 8 else 0)
        binding.pictureInPicture.root.setVisibility(if (enable) 0 else 8)
    }

    override fun onResume() {
        super.onResume()
        val navigationBarModel = navigationBarViewModel as NavigationBarModel
        // Each resume subscribes a refresh observer to the repository updates, scoped to the
        // activity's lifecycle.
        ScreenExtensions.observe(
            navigationBarModel.repository.updates(),
            navigationBarModel.activity,
            NavigationBarRefreshObserver(arrayOf<ErrorHandler>(), navigationBarModel)
        )
    }

    @Parcelize
    data class Args(val section: Section, val message: MessageHolder? = null, val actionReview: Boolean = false) : ParcelableArgs {

        @Parcelize
        sealed class Section(val viewId: Int) : ParcelableArgs {
            @Parcelize
            class EnabledSection(val showReview: Boolean = false, val showSnickers: Boolean = false) : Section(R.id.section_enabled)

            @Parcelize
            class RidesSection(val filter: HelpFragment.Destination.Entry? = null, val scrollToTop: Boolean = false) : Section(R.id.section_rides)

            @Parcelize
            data class ACTIVITIES(val period: Period? = null, val previousCoef: Int? = null, val scrollCommunity: Boolean = false) : Section(R.id.section_activities)

            @Parcelize
            class PlaceSection(val placeName: String? = null, val coordinates: Coordinates? = null, val text: String? = null, val enabled: Boolean? = null) : Section(R.id.section_place)
        }
    }

}
