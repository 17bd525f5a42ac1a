/*
 * Shows or hides a progress bar on a loading layout in response to state changes.
 */
package loading

import android.animation.LayoutTransition
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.state.StateObserver
import app.ui.binding.LoadingBinding as ProgressBinding
import bike.cowboy.coreui.State

class ProgressStateRenderer(val binding: ProgressBinding) : StateObserver {
    init {
        // CHANGING animates the root's size changes as children are shown or hidden.
        binding.root.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    override fun onStateChanged(state: State<*>) {
        // Success and Error only hide the progress bar. Name, distance and icon stay as
        // showLoading left them, and other state types do nothing.
        if (state is State.Success) {
            binding.progressBar.isVisible = false
        } else if (state is State.Loading) {
            showLoading()
        } else if (state is State.Error) {
            binding.progressBar.isVisible = false
        }
    }

    /**
     * Besides showing progress, it hides the name and distance and clears the icon image, so stale
     * content is not shown while loading.
     */
    fun showLoading() {
        binding.progressBar.isVisible = true
        binding.nameView.isGone = true
        binding.distanceView.isGone = true
        binding.icon.setImageBitmap(null)
    }
}
