/*
 * Builds the changelog screen's view binding from an inflated root view by looking up each
 * required child by ID. The header child is wrapped in its own DetailItemBinding. The root must be
 * a ScrollView, or the final cast throws. Lookups run in order, so the first missing child stops
 * binding with a NullPointerException that names that ID's resource.
 */
package app.componentupdate

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.DetailItemBinding
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateChangelogBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton

object ChangelogBinder : (View) -> CbyFragmentComponentUpdateChangelogBinding {

    override fun invoke(rootView: View): CbyFragmentComponentUpdateChangelogBinding {

        val source = ViewBindings.findChildViewById<View>(rootView, R.id.header)
            ?: throw missingView(rootView, R.id.header)

        // Binding the header view as its own layout gives typed access to the detail item's inner
        // views.
        val header = DetailItemBinding.bind(source)

        val btnSubmit = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_submit)
            ?: throw missingView(rootView, R.id.btn_submit)

        val snickersContainer = ViewBindings.findChildViewById<BeldenoContainer>(rootView, R.id.snickers_container)
            ?: throw missingView(rootView, R.id.snickers_container)

        return CbyFragmentComponentUpdateChangelogBinding(
            rootView as ScrollView,
            header,
            btnSubmit,
            snickersContainer
        )
    }

    /**
     * Returns the exception rather than throwing it, so each lookup can throw it inline after the
     * elvis operator. The message uses the full resource name in the package:id/name form.
     */
    private fun missingView(rootView: View, id: Int): NullPointerException {
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
