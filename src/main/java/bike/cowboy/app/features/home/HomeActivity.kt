/*
 * Hosts the main screen: a bottom navigation bar, a fragment holder for the chosen section, a
 * banner queue and a picture-in-picture dashboard. onCreate makes the window draw behind the
 * system bars and wires the navigation-bar model and the picture-in-picture controller to their
 * LiveData sources. It then builds the controllers, reads the launch Args to pick the section
 * fragment and an optional banner, and may start the in-app review flow. Later callbacks reuse
 * that state: onUserLeaveHint enters picture-in-picture when the lock state equals Unlocked, and
 * onPictureInPictureModeChanged swaps the visible layouts. onResume keeps a single crash-detection
 * subscription alive across resumes.
 */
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import bike.cowboy.coreui.State
import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder
import app.autounlock.HelpActivity as HomeActivityBase
import telriro.BatteryPanel as BatteryRenderer
import app.ui.binding.ProgressBinding3
import bike.cowboy.app.R
import bike.cowboy.app.databinding.HomeBinding
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.business.models.Coordinates
import app.bike.details.BikeDetailsFragment
import app.drawing.AppUtils
import com.google.android.play.core.review.ReviewManagerFactory
import app.crash.ui.CrashDetectionViewModel
import app.dashboard5.BatteryRendererHandler
import app.dashboard5.DependencyProvider
import app.dashboard5.MapHostActivity
import app.dashboard5.MapStateHandler
import app.dashboard5.Message2 as MessageHolder
import app.dashboard5.LockToggleView as NavigationBarCoordinator
import app.dashboard5.BadgeBinder
import app.dashboard5.CrashPermissionHelper as NavigationBarModel
import app.dashboard5.PermissionObserver as NavigationBarObserver
import app.dashboard5.PermissionGrantedObserver as NavigationBarRefreshObserver
import app.dashboard5.DashboardController as PictureInPictureController
import app.dashboard5.NavigationLayoutHandler
import app.dashboard5.RouteStepHandler
import app.navigation.RouteStepInfo
import app.dashboard5.PipStateHandler
import app.dashboard5.SeparatorVisibilityHandler
import viewmodel.StoreRedirectHandler
import app.state.StateObserver as ErrorHandler
import app.help.HelpFragment
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import kotlinx.parcelize.Parcelize
import location.LocationPermissionManager
import location.LocationToggleViewModel
import app.navigation.NavigationViewModel
import app.battery.mapping.BatteryViewModel
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import app.cybenia.PairingController
import app.cybenia.PairingViewModel
import reporting.ErrorReporter
import app.tasks2.ErrorDialogFactory
import app.fragment.ParcelableArgs
import app.navigation2.BackInterceptor
import overview.HomeViewModel
import profile.viewmodel.ProfileViewModel
import bike.reset.ResetStatusViewModel
import viewmodel.ActivityViewModels as AppReviewPrompt
import reviewflow.ReviewFlowLauncher
import app.bike.ui.RideViewModel
import livedata.LiveDataObservers
import app.fragmentargs.FragmentArgs
import extensions.readArgs
import app.beldeno.SnickersPresenter as SnickerQueue
import app.dashboard3.TrackingViewModel
import app.trips4.Period2 as Period
import ui.view.BarType
import ui.view.InsetMode
import androidx.lifecycle.distinctUntilChanged
import ui.view.applySystemBarInsets
import datastore.isTrue

/**
 * Acts as a MapHostActivity and a BackInterceptor, so the back press is offered to interceptBack
 * first.
 */
class HomeActivity : HomeActivityBase(), MapHostActivity, BackInterceptor {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must happen on the main thread;
     * the content view is installed only when the binding is first read, which in onCreate is at
     * the navigation-bar setup.
     */
    val binding: HomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        HomeBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }
    private val homeViewModel: HomeViewModel by viewModels()
    val pairingViewModel: PairingViewModel by viewModels()
    internal val mapViewModel: UiStateViewModel by viewModels()
    val trackingViewModel: TrackingViewModel by viewModels()
    val crashDetectionViewModel: CrashDetectionViewModel by viewModels()
    private val rideViewModel: RideViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val resetStatusViewModel: ResetStatusViewModel by viewModels()
    private val locationViewModel: LocationToggleViewModel by viewModels()
    val navigationViewModel: NavigationViewModel by viewModels()
    val batteryViewModel: BatteryViewModel by viewModels()
    /**
     * Each of these four is created on first read by a DependencyProvider with a different index
     * and is typed Any, so every use site casts it to its concrete type; a mismatched cast throws
     * ClassCastException at that site.
     */
    val snickersQueue: Any by lazy(DependencyProvider(this, 3))
    val stateHolder: Any by lazy(DependencyProvider(this, 0))
    private val navigationBarViewModel: Any by lazy(DependencyProvider(this, 1))
    private val pictureInPictureController: Any by lazy(DependencyProvider(this, 2))
    /**
     * These lateinit fields are assigned only in onCreate; reading them earlier, for example a
     * back press reaching interceptBack first, throws UninitializedPropertyAccessException.
     */
    lateinit var homeController: PairingController
    lateinit var navigationBarCoordinator: NavigationBarCoordinator
    override lateinit var locationRequestHelper: LocationPermissionManager

    /**
     * Back first returns to the place section: from the rides section it clicks section_place and
     * returns true to consume the press; on the place section it returns false, so the normal back
     * handling runs.
     */
    override fun interceptBack(): Boolean {
        if (navigationBarCoordinator.selectedViewId != R.id.section_place) {
            navigationBarCoordinator.performClickById(R.id.section_place)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out under the status and navigation bars; the navigation bar view gets
        // matching padding at the end of onCreate.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        val window = getWindow()
        val attributes = window.getAttributes()
        // ANDing with the inverted mask clears only the two translucent bits and keeps every other
        // flag; the transparent bar colours below take effect only when the translucent status and
        // navigation flags are clear.
        attributes.flags = attributes.flags and
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
        window.setAttributes(attributes)
        getWindow().setStatusBarColor(0)
        getWindow().setNavigationBarColor(0)

        val navigationBarModel = navigationBarViewModel as NavigationBarModel
        // Observes the crash-detection stream for the lifetime of the model's activity, with no
        // extra error handlers.
        LiveDataObservers.observe(
            navigationBarModel.crashDetectionViewModel.listen(),
            navigationBarModel.activity,
            NavigationBarObserver(arrayOf<ErrorHandler>(), navigationBarModel, true)
        )

        val pipController = pictureInPictureController as PictureInPictureController
        val pipActivity = pipController.activity
        // Every failure while wiring the picture-in-picture dashboard is printed and reported, not
        // rethrown, so the activity still opens without that dashboard.
        try {
            // The initial params use false; onUserLeaveHint rebuilds them with true just before
            // entering picture-in-picture.
            pipActivity.setPictureInPictureParams(PictureInPictureController.buildPipParams(false))
            // The cast and the new PipStateHandler run on each emission, after this try block has
            // finished, so its catch does not cover them.
            pipController.lockViewModel.liveData.observe(pipActivity, Observer { PipStateHandler(pipController)(it as LockState) })
            // distinctUntilChanged drops a UI state equal to the previous one, so the separator
            // handler runs only on real changes.
            val uiState = pipController.uiViewModel.listen().distinctUntilChanged()
            LiveDataObservers.observe(uiState, pipActivity, SeparatorVisibilityHandler(pipController))
            pipController.navigationViewModel.locationLiveData.observe(pipActivity, Observer(NavigationLayoutHandler(pipController)))
            pipController.navigationViewModel.routeLiveData.observe(pipActivity, Observer { RouteStepHandler(pipController)(it as RouteStepInfo) })
            // The renderer draws into the bikeStatus view of the controller's own binding, and the
            // battery state stream feeds it.
            val batteryRenderer = BatteryRenderer(ProgressBinding3.bind(pipController.binding.bikeStatus.root), false, false)
            LiveDataObservers.observe(
                pipController.batteryViewModel.batteryState,
                pipActivity,
                BatteryRendererHandler(arrayOf<ErrorHandler>(), batteryRenderer)
            )
        } catch (error: Throwable) {
            error.printStackTrace()
            ErrorReporter.report(error)
        }

        this.locationRequestHelper = LocationPermissionManager(this, this, locationViewModel)
        val queue = snickersQueue as SnickerQueue
        val streamObservable = resetStatusViewModel.bikeStateLiveData()
        // The pairing controller gets the banner queue and the bike-state stream from the
        // reset-status model; it is created before the pairing events observer below starts
        // delivering.
        this.homeController = PairingController(this, null, queue, streamObservable, pairingViewModel)
        this.navigationBarCoordinator = NavigationBarCoordinator(this, binding.navigationBar)
        navigationBarCoordinator.homeHandler = HomeSectionListener(this)
        // Badges on the navigation bar follow homeViewModel.state.
        LiveDataObservers.observe(homeViewModel.state, this, BadgeBinder(arrayOf<ErrorHandler>(), this))

        // Without arguments the activity opens on the home section
        val intentArgs = readArgs() as Args? ?: Args(Args.Section.PlaceSection())
        val msg = intentArgs.message
        // A launch message is shown as a banner through the same queue, under the tag
        // cby_snickers_message.
        if (msg != null) {
            val snickers = ErrorDialogFactory.createBanner(msg, this, "cby_snickers_message")
            (snickersQueue as SnickerQueue).show(snickers)
        }

        // Clicks the section's view only when it is not already selected; for example, a default
        // PlaceSection while section_place is selected triggers no click.
        if (intentArgs.section.viewId != navigationBarCoordinator.selectedViewId) navigationBarCoordinator.performClickById(intentArgs.section.viewId)

        if (isTrue(intentArgs.actionReview)) {
            val reviewPrompt = AppReviewPrompt(this)
            Analytics.setTrack(null, "screenview.app_review")
            val reviewViewModel = reviewPrompt.viewModel
            val reviewActivity: Context = reviewPrompt.activity
            // Review flow: request the review info task, convert it to a Single, launch the flow
            // from it, expose the result as LiveData of State, and let StoreRedirectHandler react,
            // using the prompt's error handler for failures.
            val reviewInfoTask = ReviewManagerFactory.create(reviewActivity).requestReviewFlow()
            val reviewFlow = with(AppUtils) { reviewInfoTask.toSingle() }.flatMap(ReviewFlowLauncher(reviewPrompt.activity))
            @Suppress("UNCHECKED_CAST")
            val reviewResult = reviewViewModel.singleToLiveData(reviewFlow) as LiveData<State<Unit>>
            val reviewHandlers = arrayOf<ErrorHandler>(reviewPrompt.errorHandler)
            LiveDataObservers.observe(reviewResult, reviewPrompt.activity, StoreRedirectHandler(reviewHandlers, reviewPrompt))
        }

        pairingViewModel.events.observe(this, Observer(HomeLockEventHandler(this)))
        val navBar = navigationBarCoordinator
        getWindow().setStatusBarColor(0)
        // Status bar icons are dark in day mode and light in night mode.
        ActivityHelpers.setLightStatusBars(this, !ContextHelpers.isNightMode(this))
        mapViewModel.listen().observe(this, Observer(MapStateHandler(this, navBar)))
        val section = intentArgs.section
        // The when is exhaustive over the sealed Section, so adding a subclass forces a new branch
        // here; ACTIVITIES and PlaceSection pass themselves as the fragment arguments.
        val fragment: Fragment = when (section) {
            is Args.Section.EnabledSection -> BikeDetailsFragment().also {
                FragmentArgs.putArgs(it, BikeDetailsFragment.Args(section.showReview, section.showSnickers))
            }
            is Args.Section.RidesSection -> HelpFragment().also {
                FragmentArgs.putArgs(it, HelpFragment.Args(section.filter, section.scrollToTop))
            }
            is Args.Section.ACTIVITIES -> ActivitiesFragment().also {
                FragmentArgs.putArgs(it, section)
            }
            is Args.Section.PlaceSection -> HomeFragment().also {
                FragmentArgs.putArgs(it, section)
            }
        }

        val fragmentManager = getSupportFragmentManager()
        // This runs on every onCreate, so the fragment for the launch section is placed into
        // fragment_holder each time the activity is created.
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commit()
        // Padding, not margin, keeps the bar's background drawn under the system navigation bar
        // while its content stays clear of it.
        binding.navigationBar.root.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.PADDING)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val pipController = pictureInPictureController as PictureInPictureController
        try {
            // Publishes BACKGROUND and enters picture-in-picture only when the current lock value
            // equals Unlocked; any other value leaves the activity to go to the background
            // normally.
            val lockState = pipController.lockViewModel.liveData.getValue() as LockState?
            if (isTrue(lockState?.equals(Unlocked))) {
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
        // 8 is View.GONE and 0 is View.VISIBLE: in picture-in-picture only the pictureInPicture
        // layout is shown, and leaving it restores the fragment holder, banners and navigation
        // bar.
        binding.fragmentHolder.setVisibility(if (enable) 8 else 0)
        binding.snickersContainer.setVisibility(if (enable) 8 else 0)
        binding.navigationBar.root.setVisibility(if (enable) 8 else 0)
        binding.pictureInPicture.root.setVisibility(if (enable) 0 else 8)
    }

    /**
     * Holds the crash-detection LiveData from the first resume; it is null until then, which is
     * how onResume tells a first resume from a later one.
     */
    private var crashDetection: LiveData<State<Any>>? = null

    override fun onResume() {
        super.onResume()
        val navigationBarModel = navigationBarViewModel as NavigationBarModel
        val refresh = NavigationBarRefreshObserver(arrayOf<ErrorHandler>(), navigationBarModel)
        // The first resume subscribes a refresh observer to the repository updates, scoped to the
        // activity's lifecycle; each later resume refreshes from the latest update, as the
        // permission may have been granted meanwhile.
        val updates = crashDetection
        if (updates != null) {
            // If no update has arrived yet, the value is null and nothing is refreshed.
            updates.value?.let(refresh)
        } else {
            crashDetection = navigationBarModel.crashDetectionViewModel.observeCrashDetection()
                .also { LiveDataObservers.observe(it, navigationBarModel.activity, refresh) }
        }
    }

    @Parcelize
    data class Args(val section: Section, val message: MessageHolder? = null, val actionReview: Boolean = false) : ParcelableArgs {

        @Parcelize
        sealed class Section(val viewId: Int) : ParcelableArgs {
            @Parcelize
            class EnabledSection(val showReview: Boolean = false, val showSnickers: Boolean = false) : Section(R.id.section_enabled)

            @Parcelize
            class RidesSection(val filter: HelpFragment.Companion.HelpAction? = null, val scrollToTop: Boolean = false) : Section(R.id.section_rides)

            @Parcelize
            data class ACTIVITIES(val period: Period? = null, val previousCoef: Int? = null, val scrollCommunity: Boolean = false) : Section(R.id.section_activities)

            /**
             * Every field is optional, which lets onCreate fall back to PlaceSection() when no
             * arguments are given.
             */
            @Parcelize
            class PlaceSection(val placeName: String? = null, val coordinates: Coordinates? = null, val text: String? = null, val enabled: Boolean? = null) : Section(R.id.section_place)
        }
    }

}
