/*
 * Binds a live challenge layout by looking up each required child view by resource ID and
 * assembling a LiveChallengeBinding from the results. The lookups run in a fixed order, and the
 * first missing view throws NullPointerException naming its resource, so no binding is built from
 * a partial layout. The root must be a MotionLayout. A shared instance is exposed through the
 * companion object.
 */
package app.solneZo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LiveChallengeBinding
import app.ui.binding.ProgressBinding
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoResultView
import com.google.android.material.textview.MaterialTextView

class ViewBinderFactory : (View) -> LiveChallengeBinding {
override fun invoke(rootView: View): LiveChallengeBinding {
        // Only the presence of this ImageView is checked; the lookup still fails the whole bind
        // when it is absent.
        val id = 2131362403


        // findChildViewById searches below the root, not the root itself, and returns null when
        // nothing matches.
        if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) {
            // getResourceName turns the numeric ID into a readable package:type/name form for the
            // message; it throws Resources.NotFoundException if the ID is not a known resource.
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
        } else {
            val id2 = 2131362485
            // Each later lookup follows the same pattern: find the view by ID with its expected
            // type, and throw with the resource name if it is absent.
            val button = ViewBindings.findChildViewById<MaterialTextView>(rootView, id2)
            if (button == null) {
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id2))
            } else {
                val id3 = 2131362807
                val button2 = ViewBindings.findChildViewById<SolneZoResultView>(rootView, id3)
                if (button2 == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id3))
                } else {
                    val id4 = 2131363061
                    // Two FrameLayout containers are required at separate IDs; the order of the
                    // checks decides which missing view is reported first.
                    val view3 = ViewBindings.findChildViewById<FrameLayout>(rootView, id4)
                    if (view3 == null) {
                        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id4))
                    } else {
                        val id5 =  2131363552
                        // Fetched as a plain View so that ProgressBinding.bind can build the
                        // nested progress binding from it.
                        val findViewById3 = ViewBindings.findChildViewById<View>(rootView, id5)
                        if (findViewById3 == null) {
                            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id5))
                        } else {
                            val bind2 = ProgressBinding.bind(findViewById3)
                            val id6 = 2131363553
                            val view4 = ViewBindings.findChildViewById<FrameLayout>(rootView, id6)
                            if (view4 == null) {
                                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id6))
                            } else {
                                // The cast throws ClassCastException when the root is not a
                                // MotionLayout; it runs only after the earlier lookups succeed.
                                val view5 = rootView as MotionLayout
                                val id7 = 2131363584
                                // Typed as a plain View, so any view class is accepted at this ID.
                                val button3 = ViewBindings.findChildViewById<View>(rootView, id7)
                                if (button3 == null) {
                                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id7))
                                } else {
                                    val id8 = 2131363897
                                    val button4 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id8)
                                    if (button4 == null) {
                                        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id8))
                                    } else {
                                        val id9 = 2131363902
                                        val button5 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id9)
                                        // The success path returns directly here; falling through
                                        // means the last view is missing and leads to the throw
                                        // below.
                                        if (button5 != null) {
                                            // Arguments must follow the constructor's parameter
                                            // order; the root is passed twice, in the first and
                                            // seventh positions.
                                            return LiveChallengeBinding(
                                                view5,
                                                button,
                                                button2,
                                                view3,
                                                bind2,
                                                view4,
                                                view5,
                                                button3,
                                                button4,
                                                button5
                                            )
                                        }
                                        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id9))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

}

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls.
         */
        val bindingFactory = ViewBinderFactory()
     }
}
