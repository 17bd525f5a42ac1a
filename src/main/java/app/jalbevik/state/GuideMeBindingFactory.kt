/*
 * Builds the guide screen binding from a root view, after first checking that fourteen required
 * child views exist. The views are looked up one at a time in a fixed order. Each check is nested
 * in the previous one, so the first missing view stops the search and later views are never looked
 * up. When all are found, the binding itself comes from CbyFragmentGuideMeBinding.bind(view).
 * Otherwise a NullPointerException names the missing view's resource.
 */
package app.jalbevik.state

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.databinding.CbyFragmentGuideMeBinding
import bike.cowboy.app.features.find_my_bike.SignalView
import bike.cowboy.app.features.find_my_bike.guide.GuideMeView
import bike.cowboy.coreui.views.button.StateButton
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

object GuideMeBindingFactory : (View) -> CbyFragmentGuideMeBinding {

    /**
     * There is no partial result: the method either returns a complete binding or throws.
     */
    override fun invoke(view: View): CbyFragmentGuideMeBinding {
        // Tracks the id of the view being looked up so a missing one can be reported.
        var id = 2131362841
        // The ids grow in lookup order, so when several views are missing, the one with the lowest
        // id is reported.
        val guideMeContainer: ConstraintLayout? = ViewLookup.findChildViewById(id, view)
        // A later view is only looked up once every earlier one has been found.
        if (guideMeContainer != null) {
            id = 2131362842
            val guideMeView: GuideMeView? = ViewLookup.findChildViewById(id, view)
            if (guideMeView != null) {
                id = 2131363013
                val address: MaterialTextView? = ViewLookup.findChildViewById(id, view)
                if (address != null) {
                    id = 2131363396
                    val backgroundNight: View? = ViewLookup.findChildViewById(id, view)
                    if (backgroundNight != null) {
                        id = 2131363636
                        val secondaryButton: MaterialButton? = ViewLookup.findChildViewById(id, view)
                        if (secondaryButton != null) {
                            id = 2131363693
                            val showMeMyBikeButton: StateButton? = ViewLookup.findChildViewById(id, view)
                            if (showMeMyBikeButton != null) {
                                id = 2131363697
                                val signalStrengthContainer: ConstraintLayout? = ViewLookup.findChildViewById(id, view)
                                if (signalStrengthContainer != null) {
                                    id = 2131363698
                                    val signalStrengthTextView: MaterialTextView? = ViewLookup.findChildViewById(id, view)
                                    if (signalStrengthTextView != null) {
                                        id = 2131363699
                                        val signalStrengthView: SignalView? = ViewLookup.findChildViewById(id, view)
                                        if (signalStrengthView != null) {
                                            id = 2131363720
                                            // snickersContainer and linearLayout are not passed to
                                            // the binding. They are still required, so a layout
                                            // without them throws.
                                            val snickersContainer: BeldenoContainer? = ViewLookup.findChildViewById(id, view)
                                            if (snickersContainer != null) {
                                                id = 2131363807
                                                val timeTextView: MaterialTextView? = ViewLookup.findChildViewById(id, view)
                                                if (timeTextView != null) {
                                                    id = 2131363854
                                                    val linearLayout: LinearLayout? = ViewLookup.findChildViewById(id, view)
                                                    if (linearLayout != null) {
                                                        id = 2131363902
                                                        val titleTextView: MaterialTextView? = ViewLookup.findChildViewById(id, view)
                                                        if (titleTextView != null) {
                                                            id = 2131363908
                                                            val toolbar: MaterialToolbar? = ViewLookup.findChildViewById(id, view)
                                                            if (toolbar != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view; bind receives just the root view, not the
                                                                // views found above.
                                                                return CbyFragmentGuideMeBinding.bind(view)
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
                }
            }
        }
        // id still holds the value assigned just before the failed lookup, so the message names
        // exactly that view. For example, if guideMeView and address exist but backgroundNight is
        // missing, id was last set for backgroundNight.
        val resourceName = view.resources.getResourceName(id)
        // Every missing view leads to this same exception type; only the resource name in the
        // message tells the cases apart.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
