/*
 * Turns the inflated summary layout's root into an EditScreenBinding. It finds each required child
 * view by resource ID, binds nested sub-layouts, and passes the results to the binding's
 * constructor in a fixed order. Lookups run one after another, and the first missing view throws
 * NullPointerException naming its resource, so later views are never searched. Some lookups only
 * require that a view exists and drop the result. Each cast assumes the view has the expected
 * class, and a mismatch throws ClassCastException instead of the missing-view error.
 */
package care.confirmation.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import app.keyevent.ViewFinder
import app.ui.binding.CardBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.EditScreenBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.coreui.views.button.StateButton
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Binds the service request summary layout, failing with the resource name of the first missing view.
 */
object SummaryViewBinder : (View) -> EditScreenBinding {
    /**
     * Lookups for the summary card's children and the container card's children pass that card
     * view as the parent instead of the root.
     */
    override fun invoke(rootView: View): EditScreenBinding {
        // The summary card is found first, and its button and two text views are then searched
        // under it. The card itself is cast to MaterialCardView only when its binding is built.
        val view = ViewFinder.findChildViewById<View>(2131361931, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131361931)}")
        val button = ViewFinder.findChildViewById(2131362285, view) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362285)}")
        val textView = ViewFinder.findChildViewById(2131362516, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362516)}")
        val textView1 = ViewFinder.findChildViewById(2131362881, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362881)}")
        // Arguments are positional with a trailing 0, so swapping the two text views would still
        // compile but fill the wrong slots.
        val summaryCardBinding = CardBinding(
            view as MaterialCardView,
            button,
            textView,
            textView1,
            0
        )
        val view1 = ViewFinder.findChildViewById<View>(2131361933, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131361933)}")
        // Sub-layouts like this one are handed whole to their own binding's bind, which builds a
        // nested binding from that view.
        val singleTextBinding = SingleTextBinding.bind(view1)
        val button1 = ViewFinder.findChildViewById(2131362088, rootView) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362088)}")
        // The result is discarded, so this lookup only requires the collapsing toolbar to be
        // present.
        ViewFinder.findChildViewById(2131362426, rootView) as SubtitleCollapsingToolbarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362426)}")
        val appCompatEditText = ViewFinder.findChildViewById(2131362433, rootView) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362433)}")
        val textView2 = ViewFinder.findChildViewById(2131362436, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362436)}")
        val button2 = ViewFinder.findChildViewById(2131362451, rootView) as StateButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362451)}")
        val linearLayout = ViewFinder.findChildViewById(2131362461, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362461)}")
        val view2 = ViewFinder.findChildViewById<View>(2131362537, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362537)}")
        val detailItemBinding = DetailItemBinding.bind(view2)
        // The result is discarded, so this lookup only requires this text view to exist.
        ViewFinder.findChildViewById(2131362543, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362543)}")
        val view3 = ViewFinder.findChildViewById<View>(2131362680, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362680)}")
        val cellBinding = CellBinding.bind(view3)
        val view4 = ViewFinder.findChildViewById<View>(2131363118, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363118)}")
        val textView4 = ViewFinder.findChildViewById(2131361902, view4) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view4.resources.getResourceName(2131361902)}")
        // The result is discarded, so the container card's button must exist but is not stored.
        ViewFinder.findChildViewById(2131362284, view4) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${view4.resources.getResourceName(2131362284)}")
        // The cast happens after the title and button lookups, so a missing child is reported
        // before a wrong card type.
        val materialCardView = view4 as MaterialCardView
        val frameLayout = ViewFinder.findChildViewById(2131363119, view4) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ${view4.resources.getResourceName(2131363119)}")
        // The profile header is bound and then dropped, so any failure inside its bind still
        // aborts the whole binding.
        val view5 = ViewFinder.findChildViewById<View>(2131363123, view4)
            ?: throw NullPointerException("Missing required view with ID: ${view4.resources.getResourceName(2131363123)}")
        ProfileHeaderBinding.bind(view5)
        // The container binding keeps only the card, its title text and the fragment host.
        val cardBinding = ContainerBinding(
            materialCardView,
            textView4,
            frameLayout
        )
        val nestedScrollView =
            ViewFinder.findChildViewById(2131363320, rootView) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363320)}")
        val linearLayout1 = ViewFinder.findChildViewById(2131363468, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363468)}")
        val lottieView = ViewFinder.findChildViewById(2131363486, rootView) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363486)}")
        val view6 = ViewFinder.findChildViewById<View>(2131363814, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363814)}")
        val singleTextBinding1 = SingleTextBinding.bind(view6)
        val textView5 = ViewFinder.findChildViewById(2131363845, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363845)}")
        val materialToolbar = ViewFinder.findChildViewById(2131363908, rootView) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131363908)}")
        // The root must be a CoordinatorLayout, and the nested bindings and views follow in the
        // constructor's declared order. Adding or removing a view means changing both its lookup
        // above and its place in this list.
        return EditScreenBinding(
            rootView as CoordinatorLayout,
            summaryCardBinding,
            singleTextBinding,
            button1,
            appCompatEditText,
            textView2,
            button2,
            linearLayout,
            detailItemBinding,
            cellBinding,
            cardBinding,
            nestedScrollView,
            linearLayout1,
            lottieView,
            singleTextBinding1,
            textView5,
            materialToolbar
        )
    }
}
