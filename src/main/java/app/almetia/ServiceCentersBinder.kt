/*
 * Builds a nested view binding from an inflated root view by looking up each required child by
 * resource ID and failing at once when one is absent. Views found on the root fill the outer
 * binding. The children of one nested view are gathered first into ServiceCentersContentBinding,
 * which is then passed into the outer binding. One shared instance is exposed through the
 * companion object, so callers can pass it wherever a (View) -> binding function is expected.
 */
package app.almetia

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CbyFragmentServiceCentersBinding
import app.ui.binding.ServiceCentersContentBinding
import bike.cowboy.coreui.views.BottomSheetView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

import app.keyevent.ViewFinder

public class ServiceCentersBinder : (View) -> CbyFragmentServiceCentersBinding {
    /**
     * Lookups run in order and the first missing view ends the method with an exception, so no
     * partially filled binding is ever returned.
     */
    override fun invoke(view: View): CbyFragmentServiceCentersBinding {
        // Each nullable cast lets a missing view (null) fall through to missingView, while a view
        // of the wrong type throws ClassCastException instead.
        val bottomSheet = (ViewFinder.findChild(2131362037, view) as BottomSheetView?)
            ?: view.missingView(2131362037)

        val button = (ViewFinder.findChild(2131362292, view) as Button?)
            ?: view.missingView(2131362292)

        val errorCard = (ViewFinder.findChild(2131362657, view) as CardView?)
            ?: view.missingView(2131362657)

        val progressCard = (ViewFinder.findChild(2131363064, view) as CardView?)
            ?: view.missingView(2131363064)

        val fab = (ViewFinder.findChild(2131363069, view) as FloatingActionButton?)
            ?: view.missingView(2131363069)

        val mapView = (ViewFinder.findChild(2131363119, view) as FragmentContainerView?)
            ?: view.missingView(2131363119)

        val recyclerView = (ViewFinder.findChild(2131363527, view) as RecyclerView?)
            ?: view.missingView(2131363527)

        // Found as a plain View and only cast to ScrollView later. The lookups that follow search
        // inside this view rather than the root.
        val contentView = ViewFinder.findChild<View>(2131363658, view)
            ?: view.missingView(2131363658)

        val contentLayout = (ViewFinder.findChild(2131361899, contentView) as ConstraintLayout?)
            ?: contentView.missingView(2131361899)

        val firstText = (ViewFinder.findChild(2131361902, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131361902)

        // Required views that are checked but not kept in the binding
        (ViewFinder.findChild(2131361903, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131361903)

        (ViewFinder.findChild(2131361961, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131361961)

        val firstButton = (ViewFinder.findChild(2131362030, contentView) as MaterialButton?)
            ?: contentView.missingView(2131362030)

        val secondButton = (ViewFinder.findChild(2131362080, contentView) as MaterialButton?)
            ?: contentView.missingView(2131362080)

        val secondText = (ViewFinder.findChild(2131362406, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131362406)

        (ViewFinder.findChild(2131362562, contentView) as ImageView?)
            ?: contentView.missingView(2131362562)

        val list = (ViewFinder.findChild(2131363389, contentView) as RecyclerView?)
            ?: contentView.missingView(2131363389)

        val thirdText = (ViewFinder.findChild(2131363539, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131363539)

        val fourthText = (ViewFinder.findChild(2131363651, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131363651)

        val fifthText = (ViewFinder.findChild(2131363686, contentView) as MaterialTextView?)
            ?: contentView.missingView(2131363686)

        // Taken as a plain View, so a view of any type with this ID is accepted.
        val divider = ViewFinder.findChild<View>(2131363724, contentView)
            ?: contentView.missingView(2131363724)

        val thirdButton = (ViewFinder.findChild(2131364067, contentView) as MaterialButton?)
            ?: contentView.missingView(2131364067)

        // Arguments are positional and must follow the ServiceCentersContentBinding constructor
        // order. If contentView is not a ScrollView, this cast throws ClassCastException even
        // though every lookup succeeded.
        val content = ServiceCentersContentBinding(
            contentView as ScrollView,
            contentLayout,
            firstText,
            firstButton,
            secondButton,
            secondText,
            list,
            thirdText,
            fourthText,
            fifthText,
            divider,
            thirdButton,
        )

        // Looked up on the root again after the nested binding is complete.
        val toolbar = (ViewFinder.findChild(2131363908, view) as MaterialToolbar?)
            ?: view.missingView(2131363908)

        // The root itself is cast to FrameLayout, so a root of another type throws
        // ClassCastException here.
        return CbyFragmentServiceCentersBinding(
            view as FrameLayout,
            bottomSheet,
            button,
            errorCard,
            progressCard,
            fab,
            mapView,
            recyclerView,
            content,
            toolbar,
        )
    }

    /**
     * Returning Nothing lets each call sit on the right of ?:, which makes the looked-up value
     * non-null afterwards. The message resolves the ID through the receiver's resources, so an ID
     * with no resource name makes getResourceName throw Resources.NotFoundException instead of
     * this NullPointerException.
     */
    private fun View.missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    companion object {
        /**
         * The binder keeps no state, so this one instance serves every caller. The fragment passes
         * it to viewBinding.
         */
        val BINDER = ServiceCentersBinder()
    }
}
