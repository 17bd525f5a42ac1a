/*
 * Handles each State emitted for a milestone: it first forwards the state to every listener, then,
 * if the state carries data, treats it as a MilestoneRenderer. It acts only while the map view
 * model is already in milestone mode. In that case it switches the UI to the ACHIEVEMENT stage and
 * fills the progress title and subtitle. It also runs the progress animation, bounces the
 * container with a spring and plays the burst view. While the app lifecycle is active, it also
 * runs MilestoneSoundJob through LiveData tied to the animator's lifecycle owner. It clears the
 * overview flag last.
 */
package app.bike.ui2

import androidx.fragment.app.Fragment
import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import mapui.MilestoneStyle as MilestoneStage
import app.solneZo.ProgressAnimator
import livedata.LiveDataObservers as LiveDataObserver
import app.milestone.MilestoneAnimationReset
import app.milestone.MilestoneAnimator
import app.milestone.MilestoneRenderer
import app.milestone.MilestoneSoundJob
import app.milestone.MilestoneStateUpdater
import app.state.StateObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation as SpringMotion
import androidx.dynamicanimation.animation.SpringForce as SpringSettings
import strings.StringUtils
import ui.view.liveDataWithContext

class AchievementStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: DashboardFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // A value that is not a State makes this cast throw ClassCastException.
        val state = o as State<*>
        // Listeners hear every state, including ones without data or arriving outside milestone
        // mode, before any of the checks below.
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        val data = state.tryGetData()
        if (data != null) {
            val renderer = data as MilestoneRenderer
            // Outside milestone mode the whole achievement sequence is skipped, and the overview
            // flag is left unchanged.
            if (fragment.mapViewModel.mode is UiStateViewModel.UiMode.MilestoneMode) {
                val animator = fragment.lazyRouteCallback.value as MilestoneAnimator
                // This is the same animatorSet that MilestoneStateHandler fills with scale
                // animations, so a pending progress bounce cannot run against the achievement
                // display.
                animator.animatorSet.cancel()
                val achievementMode = UiStateViewModel.UiMode.MilestoneMode(MilestoneStage.ACHIEVEMENT)
                val flag = true
                val uiState = animator.uiStateViewModel
                uiState.requestMode(achievementMode, flag)
                val achievementLazy = animator.deferredValue
                val progressAnimator = achievementLazy.value as ProgressAnimator
                val achievementLabel = StringUtils.getCheckedString(R.string.milestones_activity_you_earned_an_achievement, "getString(...)")
                val progress = renderer.milestone
                val title = progress.milestone.achievement.title
                val progressBinding = progressAnimator.binding
                progressBinding.titleText.setText(achievementLabel)
                progressBinding.subtitleText.setText(title)
                val progressAnimator2 = achievementLazy.value as ProgressAnimator
                // The achievement duration is scaled by 1000 before it reaches animateProgress, so
                // a duration of 5 is passed as 5000.
                val duration = progress.milestone.achievement.duration * 1000
                // The animation is given a MilestoneAnimationReset bound to the same animator that
                // owns the UI state and bindings used here.
                progressAnimator2.animateProgress(MilestoneAnimationReset(animator), duration)
                val mapBinding = animator.binding
                val container = mapBinding.container
                // The spring pulls the container's TRANSLATION_Y toward 10 with stiffness 600. A
                // damping ratio of 0.15 is well below 1, so the motion overshoots and oscillates
                // before it settles, which gives the bounce.
                val springAnimation = SpringMotion(container, DynamicAnimation.TRANSLATION_Y)
                val springForce = SpringSettings(10f)
                springForce.setStiffness(600f)
                springForce.setDampingRatio(0.15f)
                springAnimation.spring = springForce
                springAnimation.start()
                mapBinding.burstView.play()
                val o2 = AppStateHolder.stateProcessor.value
                // The lifecycle object must be an AppLifecycle or this cast throws. When it is not
                // active, the sound job is skipped but the visual sequence above still runs.
                if ((o2 as AppLifecycle).isActive()) {
                    val milestonesViewModel = animator.milestonesViewModel
                    val data2 = liveDataWithContext { MilestoneSoundJob(milestonesViewModel, null).run() }
                    val observers = emptyArray<StateObserver>()
                    var lifecycleOwner = animator.lifecycleOwner
                    // For a Fragment, the view's lifecycle owner is used, so the observation ends
                    // when the view is destroyed rather than when the fragment is.
                    if (lifecycleOwner is Fragment) {
                        lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                    }
                    LiveDataObserver.observe(data2, lifecycleOwner, MilestoneStateUpdater(*observers))
                }
                // This runs only on the milestone-mode path, after the mode request and the
                // animations have been started.
                uiState.setOverviewFlag(false)
            }
        }
    }
}
