/*
 * Hosts the live challenge screen. On view creation it insets three containers for the status bar,
 * tints the root, and attaches handler objects to several state sources, each bound to
 * viewLifecycleOwner. The challenge state flow is deduplicated, wrapped and passed through
 * transformLatest, so each new state cancels the work started for the one before it.
 * challengeHolder holds the current presenter. sendChallengeUpdate and endChallenge both build
 * ChallengeAttributes from it and from the shared view model's timings, and endChallenge clears it
 * through resetState before the result coroutine starts. The progress animator is paused and
 * resumed with the fragment and cancelled when it stops.
 */
package bike.cowboy.app.features.connected_ride.live_challenges

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.lifecycle2.AppStateHolder
import app.autounlock.AutoUnlockViewModel
import app.milestones2.ForegroundFilter as StateMapper
import bike.cowboy.api.requests.ChallengeAttributes
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import app.bike.ui2.NotificationRequest2 as BikeMetric
import home.DashboardBindFunctionHolder as BikeViewModel
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows
import account.settings.DashboardViewModel
import delegates.lazyView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import app.solneZo.WrapperCollectFlow as ChallengeStateStream
import app.challenge2.ChallengeProgressView as GoalChallenge
import io.sentry.util.ContextHelpers
import app.solneZo.AnimatorSetFactory
import app.solneZo.ChallengeCancelStateHandler
import app.solneZo.ChallengeLayoutStateHandler
import app.solneZo.ChallengeMessageStateHandler
import app.solneZo.ChallengeResultStateHandler
import app.solneZo.ChallengeLevelUpdater as ChallengeStateCollector
import app.solneZo.ChallengeStateObserver
import app.solneZo.ProgressCollectFlow as ChallengeStateSource
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import app.solneZo.challengeFlow
import app.solneZo.ChallengeStopStateHandler
import app.solneZo.ChallengeView
import app.solneZo.ChallengeViewModel
import app.solneZo.dismissChallenge
import app.solneZo.LiveChallengePresenter
import app.solneZo.MapStateObserver
import app.solneZo.PlayResultSoundCoroutine
import app.solneZo.ProgressAnimator
import app.ui.binding.ProgressBinding
import app.solneZo.RideEventObserver
import app.solneZo.StateDismissHandler
import livedata.observeState as observeWith
import app.cybenia.PairingViewModel
import reporting.ErrorReporter
import challenge.ui.BurnChallengeView as ObjectiveChallenge
import app.dashboard2.ObserverAdapter
import app.state.StateObserver
import app.race.view.RaceProgressView
import app.ride.RideStates
import kotlinx.coroutines.rx3.asFlow
import app.common.util.setBackgroundTint
import app.challenge.HitChallengeView as TargetChallenge
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.liveDataWithContext
import ui.view.toStateLiveData
import viewbinding.viewBinding

class SolneZoFragment : Fragment(R.layout.cby_fragment_connected_live_challenges) {

    // UI bindings
    val binding by viewBinding(CbyFragmentConnectedLiveChallengesBinding::bind)

    // State view models
    val rideViewModel by activityViewModels<DashboardViewModel>()
    /**
     * This view model is scoped to the activity, so it is shared with other fragments of that
     * activity; its endTime and lastUpdateTime feed buildAttributes, and endChallenge sets its
     * ended and paused flags.
     */
    val challengeViewModel by activityViewModels<ChallengeViewModel>()
    val mapViewModel by activityViewModels<UiStateViewModel>()
    val statusViewModel by activityViewModels<PairingViewModel>()
    val progressViewModel by activityViewModels<AutoUnlockViewModel>()
    val speedViewModel by activityViewModels<BikeViewModel>()

    // Live challenge objects
    var challengeHolder: LiveChallengePresenter? = null
    /**
     * The animator is built from binding.progressPanel on first read, so it needs a live view. Its
     * animator property is nullable, and cancelPulseAnimator sets it back to null.
     */
    val animatorLazy = lazyView { ProgressAnimator(ProgressBinding.bind(binding.progressPanel)) }
    val leadingInsetLazy = lazy(AnimatorSetFactory.PRIMARY)
    val trailingInsetLazy = lazy(AnimatorSetFactory.SECONDARY)

    /**
     * Ends the challenge in the view model with the given state, then clears the presenter's
     * listener before dropping the reference. It also puts the challenge view back to scale 1,
     * empties the overlay container and switches the speed view model to BikeMetric.Speed.
     */
    fun resetState(state: ChallengeState) {
        challengeViewModel.endChallenge(state)
        challengeHolder?.listener = null
        challengeHolder = null

        binding.challengeView.scaleX = 1f
        binding.challengeView.scaleY = 1f
        binding.overlayContainer.removeAllViews()

        speedViewModel.state.value = BikeMetric.Speed
    }

    /**
     * Every Throwable raised here is printed and reported rather than rethrown, so onStop is never
     * cut short by it. Because the animator is set to null, a later onResume finds nothing to
     * resume.
     */
    fun cancelPulseAnimator() {
        try {
            val animator = animatorLazy.value
            animator.animator?.cancel()
            animator.animator = null
        } catch (error: Throwable) {
            error.printStackTrace()
            ErrorReporter.report(error)
        }
    }

    /**
     * The animator is paused rather than cancelled, so onResume can continue it from the same
     * point; after onStop it is null, and both calls do nothing.
     */
    override fun onPause() {
        super.onPause()
        animatorLazy.value.animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The animator is the ended challenge's result countdown, whose presenter is already
        // cleared; what onPause paused goes on.
        animatorLazy.value.animator?.resume()
    }

    override fun onStop() {
        super.onStop()
        cancelPulseAnimator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar, header and footer containers are all given the status bar inset as
        // padding.
        binding.statusBarContainer.applySystemBarInsets(
            BarType.STATUS_BAR,
            InsetMode.PADDING,
        )
        binding.headerView.applySystemBarInsets(
            BarType.STATUS_BAR,
            InsetMode.PADDING,
        )
        binding.footerView.applySystemBarInsets(
            BarType.STATUS_BAR,
            InsetMode.PADDING,
        )
        val rootView = binding.root
        // The root's tint is the theme colour resolved from the cby_colorBgBackground attribute in
        // the current context.
        setBackgroundTint(ContextHelpers.themeColor(R.attr.cby_colorBgBackground, requireContext()), rootView)

        // Reading a shared view model creates it if it does not exist yet
        challengeViewModel
        // The ride-enabled state is turned into LiveData, so its handler only runs while the view
        // lifecycle is active.
        RideStates.connectedRideEnabled.toStateLiveData()
            .observeWith(viewLifecycleOwner, ChallengeStopStateHandler(emptyArray<StateObserver>(), this))

        // Bound to the view's lifecycle, like the observeWith calls that use viewLifecycleOwner.
        statusViewModel.liveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(RideEventObserver(this), 9),
        )

        challengeViewModel
        val stateFlow = ChallengeStateFlows.stateFlow
        stateFlow
            .toStateLiveData()
            .observeWith(viewLifecycleOwner, ChallengeLayoutStateHandler(emptyArray<StateObserver>(), this))

        progressViewModel
        // The app state observable is mapped and then converted from RxJava 3 to a Flow, so it can
        // share the LiveData path used by the other sources.
        val observable = AppStateHolder.observeState()
            .map(StateMapper)
        observable.asFlow()
            .toStateLiveData()
            .observeWith(viewLifecycleOwner, ChallengeCancelStateHandler(emptyArray<StateObserver>(), this))

        mapViewModel
            .listen()
            .observe(
                viewLifecycleOwner,
                ObserverAdapter(MapStateObserver(this), 9),
            )

        rideViewModel
            .loadFirst()
            .observeWith(viewLifecycleOwner, ChallengeMessageStateHandler(emptyArray<StateObserver>(), this))

        val viewModel = challengeViewModel
        // distinctUntilChanged drops repeated states in a row, and transformLatest cancels the
        // running challengeFlow block when a new value arrives. For example, states A, A, B run
        // the block for A once, then cancel it and run it for B.
        val distinctStates = ChallengeStateSource(stateFlow).distinctUntilChanged()
        val latestStates = (ChallengeStateStream(distinctStates) as Flow<Any?>).transformLatest<Any?, Any?> { challengeFlow(this, it) }
        // Each value that challengeFlow emits is first passed to the collector together with the
        // view model, and only then reaches the observer.
        latestStates.onEach(ChallengeStateCollector(viewModel, null) as suspend (Any?) -> Unit)
            .toStateLiveData()
            .observeWith(viewLifecycleOwner, ChallengeStateObserver(emptyArray<StateObserver>(), this))
    }

    /**
     * Returns at once when there is no presenter or it has no view. The attributes are built with
     * a null result, so their elapsed-seconds field stays null.
     */
    fun sendChallengeUpdate() {
        val view = challengeHolder?.view ?: return
        val attributes = buildAttributes(view, null)
        liveDataWithContext { view.dismissChallenge(challengeViewModel, attributes) }
            .observeWith(viewLifecycleOwner, StateDismissHandler(emptyArray<StateObserver>(), view, this))
    }

    /**
     * resetState runs first, so challengeHolder is null afterwards and any later
     * sendChallengeUpdate returns early; the result sound coroutine and its handler still get the
     * challenge passed in.
     */
    fun endChallenge(challenge: ChallengeView, isPassed: Boolean) {
        resetState(ChallengeState.ENDED)

        challengeViewModel.ended = true
        challengeViewModel.paused = false

        val attributes = buildAttributes(challenge, isPassed)
        liveDataWithContext(
            block = { PlayResultSoundCoroutine(challengeViewModel, isPassed, challenge, attributes)() },
        ).observeWith(viewLifecycleOwner, ChallengeResultStateHandler(emptyArray<StateObserver>(), this, challenge))
    }

    /**
     * The target is set only for a RaceProgressView whose raceLevel and race are both present. The
     * elapsed time is endTime subtracted from now, cut down to whole seconds: 10,500 ms gives 10.
     * lastUpdateTime is cut the same way, so 65,900 gives 65.
     */
    fun buildAttributes(challenge: ChallengeView, isPassed: Boolean?): ChallengeAttributes {
        val target = (challenge as? RaceProgressView)?.raceLevel?.race?.raceId

        // Elapsed seconds are only sent along with a result
        val finished = if (isPassed != null) {
            ((System.currentTimeMillis() - challengeViewModel.endTime) / 1000L).toInt()
        } else {
            null
        }

        return ChallengeAttributes(
            target,
            finished,
            (challengeViewModel.lastUpdateTime / 1000L).toInt(),
        )
    }

    companion object {
        /**
         * Checks the three challenge types in order and returns null for any other view. JvmStatic
         * exposes the function as a static method on the fragment class to Java callers.
         */
        @JvmStatic
        fun getChallengeTarget(challenge: ChallengeView): Int? = when (challenge) {
            is TargetChallenge -> challenge.target
            is GoalChallenge -> challenge.getTarget()
            is ObjectiveChallenge -> challenge.target
            else -> null
        }
    }
}
