/*
 * Handles each milestone progress State: it forwards the state to all listeners, then updates the
 * map milestone views from a MilestoneRenderer when data is present. A teasing milestone shows a
 * type-specific "close to" text and sets the overview flag to true. Otherwise the subtitle, the
 * message title and the wheel are filled, and the overview flag is reset to null. When the
 * milestone differs from the previously shown one in both name and metric, scale animations are
 * queued, the PROGRESS stage is requested and the image may reload. The renderer is stored on the
 * animator so the next emission can compare against it.
 */
package app.bike.ui2

import android.animation.ObjectAnimator
import android.view.View
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.wheel.ProgressWheelView
import mapui.MilestoneStyle as MilestoneStage
import app.core2.AppHolder
import datastore.percentProgress
import app.milestone.MilestoneAnimator
import app.milestone.MilestoneEvent
import app.milestone.MilestoneRenderer
import app.state.StateObserver

class MilestoneStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: DashboardFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // A value that is not a State makes this cast throw ClassCastException.
        val state = o as State<*>
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        val data = state.tryGetData()
        if (data != null) {
            val renderer = data as MilestoneRenderer
            val animator = fragment.lazyRouteCallback.value as MilestoneAnimator
            val mapBinding = animator.binding
            val uiState = animator.uiStateViewModel
            val progress = renderer.milestone
            val currentValue = progress.currentValue
            val threshold = progress.threshold
            // Teasing is decided by the milestone itself from the current value and the threshold,
            // and that one flag drives both the tease view's visibility and the branch below.
            val teasing = progress.milestone.isTeasing(currentValue, threshold)
            mapBinding.teaseView.visibility = if (teasing) View.VISIBLE else View.GONE
            val progressText = renderer.getProgressText()
            // The tease text depends on the milestone type's ordinal: 0 gives the achievement
            // text, 1 the badge text and 2 the avatar text, each formatted with the progress text.
            val teaseText = when (progress.milestone.type().ordinal) {
                0 -> AppHolder.context.getString(R.string.milestones_activity_close_to_achievement, progressText)
                1 -> AppHolder.context.getString(R.string.milestones_activity_close_to_badge, progressText)
                2 -> AppHolder.context.getString(R.string.milestones_activity_close_to_avatar, progressText)
                else -> "TODO upcoming"
            }
            mapBinding.teaseView.setText(teaseText)
            if (!teasing) {
                uiState.setOverviewFlag(null)
                mapBinding.subtitleText.setText(progressText)
                val d = currentValue.toDouble()
                // This picks the first message whose inclusive range holds the current value. With
                // ranges 0–10 and 10–20, a value of 10 picks the first and 15 picks the second.
                // When nothing matches, the name text is set to null.
                val message1 = progress.milestone.messages.firstOrNull {
                    d >= it.startValue.toDouble() && d <= it.endValue.toDouble()
                }
                val s3 = if (message1 != null) MilestoneEvent(message1).event.title else null
                mapBinding.milestoneNameText.setText(s3)
                val milestone = progress.milestone
                val progressWheel = mapBinding.progressWheel
                // The wheel shows the complement of the percent progress, so 30 percent progress
                // from start to target is drawn as 70.
                val f = (100 - percentProgress(currentValue, milestone.startValue, milestone.targetValue)).toFloat()
                val defaultValue = ProgressWheelView.DEFAULT_VALUE
                progressWheel.setProgress(f, true)
                val currentRenderer = animator.currentRenderer
                val name = currentRenderer?.milestone?.milestone?.name
                // The animation path needs both the name and the metric to differ from the last
                // renderer. On the first emission currentRenderer is null, so both are compared
                // against null.
                if (name != milestone.name) {
                    val s2 = currentRenderer?.milestone?.milestone?.metric
                    if (s2 != milestone.metric) {
                        val container = mapBinding.container
                        val scaleX = ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 1.2f)
                        val scaleY = ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 1.2f)
                        // This only registers the two scale-ups to 1.2 on the shared set; nothing
                        // in this method starts it, and AchievementStateHandler cancels the same
                        // set.
                        animator.animatorSet.playTogether(scaleX, scaleY)
                        uiState.requestMode(UiStateViewModel.UiMode.MilestoneMode(MilestoneStage.PROGRESS), true)
                        // The container's tag remembers the last image URL, so the image is loaded
                        // only when the URL changes. The placeholder drawable serves as both of
                        // the extra resources passed to loadImage.
                        if (container.getTag(R.id.imageUrl) != progress.milestone.imageUrl) {
                            container.setTag(R.id.imageUrl, progress.milestone.imageUrl)
                            val imageRes = R.drawable.ic_milestone_placeholder
                            val fallbackRes = R.drawable.ic_milestone_placeholder
                            animator.visibilityHelper.loadImage(renderer.imageData, imageRes, fallbackRes)
                        }
                    }
                }
                // The renderer is stored even when no animation ran, so the next comparison is
                // always against the latest non-teasing milestone.
                animator.currentRenderer = renderer
            } else {
                // In the teasing branch the subtitle, wheel and stored renderer are left
                // untouched.
                uiState.setOverviewFlag(true)
            }
        }
    }
}
