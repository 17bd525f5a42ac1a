/*
 * Builds the address street number screen's binding from its root view by looking up each required
 * child view in a fixed order. The lookups nest, so each one runs only once the one before it has
 * found its view. The id variable follows the lookup in progress, so the exception names the first
 * view that is missing. Only the submit button and the bound toolbar go into the binding; the
 * other views are only checked for presence.
 */
package app.search.placeui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.databinding.CbyFragmentAddressStreetNumberBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import components.GroupBinding
import components.ToolbarBinding
import app.keyevent.ViewFinder

object AddressStreetNumberBinder : (View) -> CbyFragmentAddressStreetNumberBinding {
    override fun invoke(v: View): CbyFragmentAddressStreetNumberBinding {
        // Id of the view being looked up; reported when it is missing
        var id = 2131362680
        val group = ViewFinder.findChildView<View>(2131362680, v)
        if (group != null) {
            GroupBinding.bind(group)
            id = 2131363471
            val submitButton = ViewFinder.findChildView(2131363471, v) as MaterialButton?
            if (submitButton != null) {
                id = 2131363486
                if (ViewFinder.findChildView(2131363486, v) as LottieAnimationView? != null) {
                    id = 2131363719
                    if (ViewFinder.findChildView(2131363719, v) as BeldenoContainer? != null) {
                        id = 2131363800
                        if (ViewFinder.findChildView(2131363800, v) as TextView? != null) {
                            id = 2131363856
                            val toolbarLayout = ViewFinder.findChildView<View>(2131363856, v)
                            if (toolbarLayout != null) {
                                val toolbar = ToolbarBinding.bind(toolbarLayout)
                                if (ViewFinder.findChildView(2131363902, v) as TextView? != null) {
                                    return CbyFragmentAddressStreetNumberBinding(
                                        v as ConstraintLayout,
                                        submitButton,
                                        toolbar
                                    )
                                }
                                // The id is set only after this last lookup fails, so the message
                                // still names this view and not the toolbar.
                                id = 2131363902
                            }
                        }
                    }
                }
            }
        }
        // The numeric id is turned into its resource name for the message, and a
        // NullPointerException is thrown in place of a partial binding.
        val invokedRes: String = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(invokedRes))
    }
}
