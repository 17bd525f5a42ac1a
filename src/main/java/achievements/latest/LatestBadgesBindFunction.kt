/*
 * Builds a LatestBadgesBinding from an inflated root view by looking up each required child in a
 * fixed order: bottom sheet, group, cell, loading view, recycler, text view, then toolbar. Each
 * lookup is nested inside the previous null check, so the chain stops at the first missing view.
 * The id variable then still holds that view's id, and it is turned into a readable resource name
 * for the thrown exception. The cell child is wrapped in its own CellBinding rather than stored as
 * a plain view.
 */
package achievements.latest

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LatestBadgesBinding
import app.ui.binding2.CellBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

object LatestBadgesBindFunction {
    /**
     * The root view must be a ConstraintLayout, since the cast when building the binding would
     * otherwise throw ClassCastException.
     */
    fun bind(rootView: View): LatestBadgesBinding {
        // Holds the id of the view looked up last, reported when that view is missing
        var id = R.id.bottom_sheet
        // Only the first absent view is reported: if both group and recycler are missing, the
        // message names group.
        val bottomSheet = ViewLookup.findChildViewById(id, rootView) as BottomSheetView?
        if (bottomSheet != null) {
            id = R.id.group
            val group = ViewLookup.findChildViewById(id, rootView) as Group?
            if (group != null) {
                id = R.id.cell
                val view = ViewLookup.findChildViewById<View>(id, rootView)
                if (view != null) {
                    // The included cell layout is bound through CellBinding, so callers reach its
                    // children through cell rather than the root.
                    val cell = CellBinding.bind(view)
                    id = R.id.loading_view
                    val loadingView = ViewLookup.findChildViewById(id, rootView) as LottieAnimationView?
                    if (loadingView != null) {
                        id = R.id.recycler
                        val recycler = ViewLookup.findChildViewById(id, rootView) as RecyclerView?
                        if (recycler != null) {
                            id = R.id.text_view
                            val textView = ViewLookup.findChildViewById(id, rootView) as MaterialTextView?
                            if (textView != null) {
                                id = R.id.toolbar
                                val toolbar = ViewLookup.findChildViewById(id, rootView) as MaterialToolbar?
                                if (toolbar != null) {
                                    return LatestBadgesBinding(
                                        rootView as ConstraintLayout,
                                        bottomSheet,
                                        group,
                                        cell,
                                        loadingView,
                                        recycler,
                                        textView,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the
        // package:type/name form of that id for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
