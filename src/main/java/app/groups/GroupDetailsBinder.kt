/*
 * Builds a GroupDetailsBinding from an inflated root view by finding each child by resource id and
 * failing fast when one is absent. Most lookups search the root, but the four info panel views are
 * searched inside infoSection and the progress view inside fragmentContainer, so those containers
 * are found first. Three child views go to their own bind functions, and two nested bindings are
 * built directly from views found here.
 */
package app.groups

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.ItemPanelBinding
import app.ui.binding.GroupDetailsBinding
import app.ui.binding.NestedCardBinding
import app.ui.binding.ProfileBinding
import app.ui.binding.CardItemBinding as ProgressStateBinding
import app.ui.binding.SummaryBinding
import app.keyevent.ViewFinder

class GroupDetailsBinder : (View) -> GroupDetailsBinding {
    override fun invoke(view: View): GroupDetailsBinding {
        // Each missing view throws NullPointerException naming the resource through
        // getResourceName, so a layout without this id fails at bind time rather than on first
        // use.
        val appBar = ViewFinder.findView(2131362823, view) as BottomSheetView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362823)}")

        val cap = ViewFinder.findView<View>(2131362824, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362824)}")

        // SummaryBinding.bind is called only after cap is known to be non-null.
        val capBinding = SummaryBinding.bind(cap)
        val actionBar = ViewFinder.findView(2131362830, view) as BottomSheetView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362830)}")

        val infoSection = ViewFinder.findView<View>(2131362831, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362831)}")

        // Searched from infoSection rather than the root, so the id must sit inside that panel.
        val textTitle = ViewFinder.findView(2131362042, infoSection) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${infoSection.resources.getResourceName(2131362042)}")

        val textSubtitle = ViewFinder.findView(2131362046, infoSection) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${infoSection.resources.getResourceName(2131362046)}")

        val btnAction = ViewFinder.findView(2131362585, infoSection) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${infoSection.resources.getResourceName(2131362585)}")

        val btnSettings = ViewFinder.findView(2131363338, infoSection) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${infoSection.resources.getResourceName(2131363338)}")

        // The panel binding takes infoSection itself as its root, so that view must be a
        // ConstraintLayout or the cast throws ClassCastException.
        val infoSectionBinding = ItemPanelBinding(
            infoSection as ConstraintLayout,
            textTitle,
            textSubtitle,
            btnAction,
            btnSettings,
        )

        val btnMap = ViewFinder.findView<View>(2131362852, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362852)}")

        // Bound as a ProfileBinding, the type whose toolbar, title, content layout and thumbnail
        // CollapsingTitleOffsetListener works on.
        val btnMapBinding = ProfileBinding.bind(btnMap)
        val recyclerShareSection = ViewFinder.findView(2131363527, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363527)}")

        val groupActionsCoordinatorView = ViewFinder.findView(2131363720, view) as BeldenoContainer?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363720)}")

        val frameShareCoordinatorView = ViewFinder.findView(2131363789, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363789)}")

        val fragmentContainer = ViewFinder.findView<View>(2131363790, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363790)}")

        // Searched inside fragmentContainer, which is why that container is looked up just before.
        val progressState = ViewFinder.findView<View>(2131363791, fragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: ${fragmentContainer.resources.getResourceName(2131363791)}")

        // fragmentContainer must be a ConstraintLayout; its progress view is wrapped by the
        // binding imported here as ProgressStateBinding.
        val fragmentContainerBinding = NestedCardBinding(
            fragmentContainer as ConstraintLayout,
            ProgressStateBinding.bind(progressState),
        )

        // The root must be a CoordinatorLayout. Arguments are positional, so reordering them could
        // swap views of the same type, such as appBar and actionBar.
        return GroupDetailsBinding(
            view as CoordinatorLayout,
            appBar,
            capBinding,
            actionBar,
            infoSectionBinding,
            btnMapBinding,
            recyclerShareSection,
            groupActionsCoordinatorView,
            frameShareCoordinatorView,
            fragmentContainerBinding,
        )
    }
}
