/*
 * Reacts to an edit cell's states by animating the text field's end icon and toggling two optional
 * views. Loading starts a delayed animation in the fragment's lifecycle scope. Every other state
 * stops that animation first. Success hides both views, reset shows only the secondary view, and
 * empty shows only the primary view.
 */
package app.groups.picture

import android.graphics.drawable.Animatable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import bike.cowboy.app.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.visibility.CellEditCallback

class EndIconController(
    private val fragment: Fragment,
    val textInputLayout: TextInputLayout,
    private val primaryView: View? = null,
    private val secondaryView: View? = null,
    val delayMillis: Long = 0L
) : CellEditCallback {

    /**
     * Holds the most recent animation job. It is cancelled before a new one is launched.
     */
    private var job: Job? = null
    /**
     * The drawable is created when first read, which needs the fragment to be attached to a
     * context.
     */
    val endIconDrawable by lazy {
        AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.avd_scan_56_line_bold_32dp)!!
    }

    override fun onSuccess(result: Any?) {
        stopEndIconAnimation()
        hideViews(primaryView, secondaryView)
    }

    override fun onReset() {
        stopEndIconAnimation()
        hideViews(primaryView)
        secondaryView?.visibility = View.VISIBLE
    }

    override fun onLoading() {
        stopEndIconAnimation()
        job?.cancel()
        job = fragment.lifecycleScope.launch {
            EndIconAnimationJob(this@EndIconController).execute()
        }
    }

    override fun onEmpty() {
        stopEndIconAnimation()
        hideViews(secondaryView)
        primaryView?.visibility = View.VISIBLE
    }

    fun hideViews(vararg views: View?) {
        views.forEach {
            it?.visibility = View.GONE
        }
    }

    fun stopEndIconAnimation() {
        job?.cancel()
        (textInputLayout.endIconDrawable as? Animatable)?.stop()
    }
}
