/*
 * Builds the update progress screen's view binding from an inflated root view, looking up the
 * progress bar, percentage text, value text and media player view by ID. Lookups run in order, and
 * the first missing ID stops binding with a NullPointerException naming its resource. A root that
 * is not a ConstraintLayout makes the final cast throw.
 */
package app.componentupdate

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateProgressBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

object ProgressLayoutBinder : (View) -> CbyFragmentComponentUpdateProgressBinding {

    override fun invoke(rootView: View): CbyFragmentComponentUpdateProgressBinding {

        val progressBar = ViewBindings.findChildViewById<LinearProgressIndicator>(rootView, R.id.progressBar)
            ?: throw missingView(rootView, R.id.progressBar)

        val percentageTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.percentageTextView)
            ?: throw missingView(rootView, R.id.percentageTextView)

        val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.valueTextView)
            ?: throw missingView(rootView, R.id.valueTextView)

        val playerView = ViewBindings.findChildViewById<PlayerView>(rootView, R.id.playerView)
            ?: throw missingView(rootView, R.id.playerView)

        return CbyFragmentComponentUpdateProgressBinding(
            rootView as ConstraintLayout,
            progressBar,
            percentageTextView,
            textView,
            playerView
        )
    }

    /**
     * Builds the exception for the caller to throw. The message carries the full resource name in
     * the package:id/name form, such as one ending in id/playerView.
     */
    private fun missingView(rootView: View, id: Int): NullPointerException {
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
