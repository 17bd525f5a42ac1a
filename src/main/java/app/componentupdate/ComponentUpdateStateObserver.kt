/*
 * Drives the update progress screen from firmware update states, after first forwarding each state
 * to every handler. While progress arrives it updates the percentage text and animates the
 * progress bar. While finishing it shows a fixed message. On completion or error it turns dark
 * mode off and replaces the screen with the success or failed fragment, built from the host
 * activity's current release model.
 */
package app.componentupdate

import android.animation.ObjectAnimator
import extensions.putArgs
import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.coreui.State
import dfu.DfuState
import dfu.Finished
import dfu.Finishing

internal class ComponentUpdateStateObserver(private val handlers: Array<StateObserver>, private val fragment: ComponentUpdateProgressFragment) : Function1<State<out DfuState>, Unit> {
    override fun invoke(state: State<out DfuState>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }

        val dfuState: DfuState? = state.tryGetData()
        if (dfuState is DfuState.Progress) {
            val progress: DfuState.Progress = dfuState
            val total = progress.total
            val percent = progress.percent

            // Two or more parts selects the multi-part string, formatted with percent, part and
            // total; otherwise only percent is formatted. For example, total 3, part 2, percent 40
            // gives the first string with (40, 2, 3), while total 1 gives the second string with
            // 40.
            val progressText: String = if (total >= 2) fragment.getString(2131953394, percent, progress.part, progress.total) else fragment.getString(2131953395, percent)

            fragment.binding.percentageTextView.setText(progressText)
            // Animates the bar from its current value to percent over 300 ms instead of jumping
            // straight to it.
            ObjectAnimator.ofInt(fragment.binding.progressBar, "progress", percent).setDuration(300L).start()
        } else if (dfuState is Finishing) {
            fragment.binding.percentageTextView.setText(2131953415)
        } else if (dfuState is Finished) {
            fragment.applyDarkMode(false)
            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            val activity = fragment.requireActivity() as ComponentUpdateActivity
            // With no release model, no fragment is shown and the progress screen stays; dark mode
            // has already been turned off.
            val model: ReleaseUiModel? = activity.hostFactory
            if (model != null) {
                val successFragment = ComponentUpdateSuccessFragment()
                putArgs(successFragment, ComponentUpdateActivity.ArgsRelease(model.release))
                activity.showFragment(successFragment)
            }
        } else if (state is State.Error) {
            fragment.applyDarkMode(false)
            val activity = fragment.requireActivity() as ComponentUpdateActivity
            val exception: Throwable = state.exception

            val model: ReleaseUiModel? = activity.hostFactory
            if (model != null) {
                val failedFragment = ComponentUpdateFailedFragment()
                // Unlike the success path, the failed screen's arguments carry the exception
                // together with the release.
                putArgs(failedFragment, ComponentUpdateFailedFragment.Args(model.release, exception))
                activity.showFragment(failedFragment)
            }
        }
    }
}
