/*
 * Hosts the onboarding setup carousel, a ViewPager2 with one fragment per CarouselStepItem, whose
 * view binding is inflated on first access. onCreate loads the first data from carouselViewModel
 * and hands each state to CarouselStateHandler. sendSettingsUpdate reports a setting change to
 * every TrackRegistry listener, then moves the pager forward one page. It does not move for STRAVA
 * or on the last page. Back presses step the pager backwards until page 0, and onDestroy
 * unregisters pageChangeCallback when one was assigned.
 */
package bike.cowboy.app.features.onboarding.setup.carousel

import app.model.CommunityFeature
import app.model.TrackRegistry
import android.os.Bundle
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.autounlock.HelpActivity
import bike.cowboy.coreui.State
import app.onboarding.carousel.ActivityDependencyFactory
import app.onboarding.carousel.ActivityResultHandler
import carousel.CarouselNavigator
import app.onboarding.carousel.CarouselStateHandler
import carousel.CarouselStep
import app.onboarding.carousel.CarouselStepItem
import com.google.android.material.tabs.TabLayout
import app.crash.ui.CrashDetectionViewModel
import account.settings.DashboardViewModel
import app.ui.binding.ActivitySetupCarouselBinding
import app.dispatch7.TypeDispatcher
import livedata.observeState
import extensions.putArgs as setArgs
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import io.sentry.android.core.internal.util.ActivityHelpers
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation2.BackInterceptor
import permissions.SinglePermissionContract
import app.state.StateObserver
import app.strava.StravaViewModel
import app.keyevent.ViewFinder

class SetupCarouselActivity : HelpActivity(), BackInterceptor, CarouselNavigator {
    companion object {
        const val INITIAL_PAGE = 0
    }

    val carouselViewModel: DashboardViewModel by viewModels()
    val stepViewModel: CrashDetectionViewModel by viewModels()
    val onboardingViewModel: StravaViewModel by viewModels()

    // Inflates the layout and binds its views; fails on the first missing required view.
    val binding: ActivitySetupCarouselBinding by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first access to binding must happen on
        // a single thread.
        val view = layoutInflater.inflate(2131558642, null, false)
        // missingId always holds the ID of the view being looked up, so the exception names the
        // one that failed. If the pager and button are found but tabs is null, it names the tabs
        // ID.
        var missingId = 2131362101
        val pager = ViewFinder.findChildViewById(2131362101, view) as ViewPager2?
        if (pager != null) {
            missingId = 2131362865
            val button = ViewFinder.findChildViewById(2131362865, view) as ImageButton?
            if (button != null) {
                val root = view as ConstraintLayout
                val tabs = ViewFinder.findChildViewById(2131363823, view) as TabLayout?
                if (tabs != null) {
                    val inflated = ActivitySetupCarouselBinding(root, pager, button, tabs)
                    // Reached only after all three views are found; a failed lookup throws before
                    // this call.
                    ActivityHelpers.setContentBinding(this, inflated)
                    return@lazy inflated
                }
                missingId = 2131363823
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each lazy runs its ActivityDependencyFactory once, on first value access, and caches the
     * result. The factory receives the activity and an index.
     */
    val featureLazyOne = lazy(ActivityDependencyFactory(this, 0))

    val featureLazyTwo = lazy(ActivityDependencyFactory(this, 1))

    val featureLazyThree = lazy(ActivityDependencyFactory(this, 2))

    /**
     * Nullable so onDestroy unregisters only a callback that was actually assigned.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * AndroidX requires result launchers to be registered before the activity starts, which
     * property initializers satisfy.
     */
    val firstPermissionLauncher = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    val secondPermissionLauncher = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    val thirdPermissionLauncher = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHandler(this, 2)
    )

    val intentLauncher = registerForActivityResult(
        SinglePermissionContract(),
        TypeDispatcher(11)
    )

    /**
     * Passes each state to every observer, then reports a CRASH_DETECTION update when the state
     * carries data. That data is cast to Boolean, so any other type throws ClassCastException.
     */
    class CarouselStateObserver(
        private val observers: Array<StateObserver>,
        private val activity: SetupCarouselActivity
    ) : Function1<State<*>, Unit> {
        override fun invoke(state: State<*>) {
            observers.forEach { it.onStateChanged(state) }
            // States without data end here, so no event is sent and the pager does not move.
            val data = state.tryGetData() ?: return
            activity.sendSettingsUpdate(CarouselStep.CRASH_DETECTION, data as Boolean)
        }
    }

    class CarouselStateObserverTwo(
        private val observers: Array<StateObserver>
    ) : Function1<State<*>, Unit> {
        override fun invoke(state: State<*>) {
            observers.forEach { it.onStateChanged(state) }
            state.tryGetData() as Unit?
        }
    }

    /**
     * Returning true consumes the back press. For example, back on page 2 animates to page 1,
     * while on page 0 it returns false and leaves normal back handling in place.
     */
    override fun interceptBack(): Boolean {
        val currentItem = binding.pager.currentItem
        return if (currentItem == 0) {
            false
        } else {
            binding.pager.setCurrentItem(currentItem - 1, true)
            true
        }
    }

    fun sendSettingsUpdate(carouselStep: CarouselStep, enabled: Boolean) {
        val updateValue = enabled.toString()
        val communityFeature = CommunityFeature.ONBOARDING
        // Every listener gets the same event; "type" is null when the step has no metadata.
        TrackRegistry.listeners.forEach { listener ->
            listener.trackEvent(
                "action.settings.update",
                "type" to carouselStep.metadata?.type,
                "valueUpdate" to updateValue,
                "context" to "community_features_onboarding"
            )
        }

        if (carouselStep != CarouselStep.STRAVA) {
            val currentItem = binding.pager.currentItem
            val itemCount = binding.pager.adapter
            // Advances unless the pager is on its last page. With 4 items, page 1 moves to 2, but
            // on page 3, 3 + 1 == 4, so it stays.
            if (itemCount == null || currentItem + 1 != itemCount.itemCount) {
                binding.pager.setCurrentItem(currentItem + 1, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer array passed to CarouselStateHandler is empty.
        val observers = arrayOf<StateObserver>()
        carouselViewModel.loadFirst()
            .observeState(this, CarouselStateHandler(observers, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        pageChangeCallback?.let { callback ->
            binding.pager.unregisterOnPageChangeCallback(callback)
        }
    }

    /**
     * FragmentStateAdapter can recreate fragments itself, so each page's step travels in its Args
     * rather than in adapter state.
     */
    class CarouselAdapter(
        activity: AppCompatActivity,
        val carouselFeatures: List<CarouselStepItem>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return carouselFeatures.size
        }

        override fun createFragment(position: Int): Fragment {
            return CarouselItemFragment().also {
                it.setArgs(CarouselItemFragment.Args(carouselFeatures[position].step))
            }
        }
    }
}
