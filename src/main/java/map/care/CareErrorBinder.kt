/*
 * Builds a CareErrorBinding from an inflated layout by looking up each required child view by ID
 * in a fixed order, each lookup nested inside the previous one's success. When any lookup returns
 * null, control falls out of the nested ifs to the end, where the ID held in id is turned into its
 * resource name for the exception message. The root view itself is cast to ConstraintLayout.
 */
package map.care

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.CareErrorBinding
import app.ui.binding.ProfileHeaderBinding
import bike.cowboy.coreui.views.button.StateButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

object CareErrorBinder : (View) -> CareErrorBinding {
    override fun invoke(view: View): CareErrorBinding {
        // Holds the ID of the lookup in progress; it is reassigned just before each lookup so the
        // error at the end names the first missing view.
        var id = 2131362064
        val button = ViewLookup.findChild(2131362064, view) as StateButton?
        if (button != null) {
            id = 2131362843
            // The guideline is only checked for presence; it is not passed to the binding.
            if ((ViewLookup.findChild(2131362843, view) as Guideline?) != null) {
                id = 2131363119
                val findViewById = ViewLookup.findChild(2131363119, view) as FragmentContainerView?
                if (findViewById != null) {
                    id = 2131363123
                    val header = ViewLookup.findChild<View>(2131363123, view)
                    if (header != null) {
                        // The header view goes to ProfileHeaderBinding.bind rather than into
                        // CareErrorBinding directly.
                        ProfileHeaderBinding.bind(header)
                        id = 2131363807
                        val message = ViewLookup.findChild(2131363807, view) as MaterialTextView?
                        if (message != null) {
                            id = 2131363902
                            val title = ViewLookup.findChild(2131363902, view) as MaterialTextView?
                            if (title != null) {
                                id = 2131363908
                                val toolbar = ViewLookup.findChild(2131363908, view) as MaterialToolbar?
                                if (toolbar != null) {
                                    // The root cast assumes the layout's top-level view is a
                                    // ConstraintLayout.
                                    return CareErrorBinding(
                                        view as ConstraintLayout,
                                        button,
                                        findViewById,
                                        message,
                                        title,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, with the title missing id is
        // 2131363902, and that ID's resource name goes into the message.
        val name: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
