/*
 * Checks for four child views by id, in a fixed order: app bar, bottom sheet, list, then toolbar.
 * If all four are found, it wraps the root view, cast to CoordinatorLayout, together with the last
 * three in a binding. At the first lookup that returns null, it throws an exception that names
 * that view's resource.
 */
package achievements

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CbyFragmentBadgeListBinding
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** Binds the badge list layout, failing with the id of the first missing view. */
object BadgeListBinder : (View) -> CbyFragmentBadgeListBinding {
    override fun invoke(view: View): CbyFragmentBadgeListBinding {
        // Each lookup sets missingId first, so when control reaches the throw it holds the id of
        // the lookup that failed.
        var missingId = 2131361929
        // The app bar is only checked for presence and is not passed to the binding.
        if ((ViewLookup.findChildViewById(2131361929, view) as AppBarLayout?) != null) {
            missingId = 2131362041
            val bottomSheetView = ViewLookup.findChildViewById(2131362041, view) as BottomSheetView?
            if (bottomSheetView != null) {
                missingId = 2131363527
                val recyclerView = ViewLookup.findChildViewById(2131363527, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363908
                    val materialToolbar = ViewLookup.findChildViewById(2131363908, view) as MaterialToolbar?
                    if (materialToolbar != null) {
                        // The root itself is cast, so a root of another type fails with
                        // ClassCastException and not with the message below.
                        return CbyFragmentBadgeListBinding(
                            view as CoordinatorLayout,
                            bottomSheetView,
                            recyclerView,
                            materialToolbar,
                        )
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the message, and throws if
        // no resource has that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
