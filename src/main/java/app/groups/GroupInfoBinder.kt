/*
 * Builds a GroupInfoBinding from an inflated root view, finding each required child by resource id
 * and throwing NullPointerException with the resource name when one is missing. Every lookup
 * starts from the root view. The binder keeps no fields, so the one instance in the companion
 * object can serve any number of views.
 */
package app.groups

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.GroupInfoBinding
import app.ui.binding.SummaryBinding
import app.keyevent.ViewFinder

class GroupInfoBinder : (View) -> GroupInfoBinding {
    companion object {
        val binder = GroupInfoBinder()
    }

    override fun invoke(view: View): GroupInfoBinding {
        // Only checked for presence; the app bar is not kept in the binding
        ViewFinder.findView(2131361929, view) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361929)}")

        // The bottom sheet, summary, recycler view and container use the same ids as
        // GroupDetailsBinder, so each layout bound by either binder must define them.
        val bottomSheetView = ViewFinder.findView(2131362823, view) as BottomSheetView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362823)}")

        val cap = ViewFinder.findView<View>(2131362824, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362824)}")

        // SummaryBinding.bind runs only after cap has been found.
        val bind = SummaryBinding.bind(cap)
        val rvGroupInfo = ViewFinder.findView(2131363527, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363527)}")

        val groupInfoCoordinatorView = ViewFinder.findView(2131363720, view) as BeldenoContainer?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363720)}")

        val toolbar = ViewFinder.findView(2131363908, view) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363908)}")

        // The root must be a CoordinatorLayout or the cast throws ClassCastException.
        return GroupInfoBinding(
            view as CoordinatorLayout,
            bottomSheetView,
            bind,
            rvGroupInfo,
            groupInfoCoordinatorView,
            toolbar,
        )
    }
}
