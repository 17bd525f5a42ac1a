/*
 * Turns an inflated root view into a ScreenBinding by looking up its required children by id in a
 * fixed order. The lookups are nested, so the first missing child stops the chain, and the id held
 * at that point names that child in the thrown error. Some children are only checked for presence
 * and are not passed on, while the others, plus a CellBinding built from one child, go into the
 * ScreenBinding together with the root.
 */
package dalmero

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.ScreenBinding
import app.ui.binding2.CellBinding
import app.keyevent.ViewFinder as ViewLookup
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

object TheftAlertBinder : (View) -> ScreenBinding {
    override fun invoke(view: View): ScreenBinding {
        // Holds the id of the view being looked up, for the error message
        var i = 2131361910
        // Order matters for the message: i is set just before each lookup, so if the Guideline
        // lookup fails, i is 2131362255 and the error names that resource.
        if (ViewLookup.findChild<ImageView>(2131361910, view) != null) {
            i = 2131362255
            if (ViewLookup.findChild<Guideline>(2131362255, view) != null) {
                i = 2131362468
                if (ViewLookup.findChild<ConstraintLayout>(2131362468, view) != null) {
                    i = 2131362543
                    val textView = ViewLookup.findChild<TextView>(2131362543, view)
                    if (textView != null) {
                        i = 2131362680
                        val cellView = ViewLookup.findChild<View>(2131362680, view)
                        if (cellView != null) {
                            // The cell binding is built as soon as its view is found, before the
                            // remaining children are checked.
                            val cellBinding = CellBinding.bind(cellView)
                            i = 2131363119
                            val containerView = ViewLookup.findChild<FragmentContainerView>(2131363119, view)
                            if (containerView != null) {
                                i = 2131363471
                                val firstButton = ViewLookup.findChild<MaterialButton>(2131363471, view)
                                if (firstButton != null) {
                                    i = 2131363568
                                    if (ViewLookup.findChild<ImageView>(2131363568, view) != null) {
                                        i = 2131363640
                                        val secondButton = ViewLookup.findChild<MaterialButton>(2131363640, view)
                                        if (secondButton != null) {
                                            i = 2131363902
                                            if (ViewLookup.findChild<TextView>(2131363902, view) != null) {
                                                i = 2131363908
                                                val toolbar = ViewLookup.findChild<MaterialToolbar>(2131363908, view)
                                                if (toolbar != null) {
                                                    // The root itself must be a ConstraintLayout; any
                                                    // other type fails here with a ClassCastException
                                                    // instead of the missing-view error.
                                                    return ScreenBinding(
                                                        view as ConstraintLayout,
                                                        textView,
                                                        cellBinding,
                                                        containerView,
                                                        firstButton,
                                                        secondButton,
                                                        toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/entry" form, so the message
        // names the view rather than the number.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
