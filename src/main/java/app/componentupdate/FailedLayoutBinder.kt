/*
 * Builds the failed screen's view binding from an inflated root view by looking up each required
 * child by ID. Six children are stored in the binding. The fab and valueTextView must also be
 * present, but they are only checked and not kept. Lookups run in order, so the first missing ID
 * stops binding with a NullPointerException naming its resource. A root that is not a
 * ConstraintLayout makes the final cast throw.
 */
package app.componentupdate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateFailedBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

object FailedLayoutBinder :(View) -> CbyFragmentComponentUpdateFailedBinding {

    override fun invoke(rootView: View): CbyFragmentComponentUpdateFailedBinding {

        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView)
            ?: throw missingView(rootView, R.id.imageView)

        // This is the titleTextView that ComponentErrorHandler later writes DFU error details
        // into.
        val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
            ?: throw missingView(rootView, R.id.titleTextView)

        val btnClose = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_close)
            ?: throw missingView(rootView, R.id.btn_close)

        val btnRetry = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_retry)
            ?: throw missingView(rootView, R.id.btn_retry)

        val dim = ViewBindings.findChildViewById<View>(rootView, R.id.dim)
            ?: throw missingView(rootView, R.id.dim)

        val snickersContainer = ViewBindings.findChildViewById<BeldenoContainer>(rootView, R.id.snickers_container)
            ?: throw missingView(rootView, R.id.snickers_container)

        ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.fab)
            ?: throw missingView(rootView, R.id.fab)

        ViewBindings.findChildViewById<TextView>(rootView, R.id.valueTextView)
            ?: throw missingView(rootView, R.id.valueTextView)

        return CbyFragmentComponentUpdateFailedBinding(
            rootView as ConstraintLayout,
            imageView,
            textView,
            btnClose,
            btnRetry,
            dim,
            snickersContainer)
    }

    /**
     * Returned rather than thrown, so each lookup can throw it after the elvis operator.
     * getResourceName itself throws if the ID is not a known resource.
     */
    private fun missingView(rootView: View, id: Int): NullPointerException {
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
