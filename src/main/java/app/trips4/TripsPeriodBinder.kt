/*
 * Binds an inflated trips period layout to a TripsPeriodBinding by looking up its child views one
 * at a time, in a fixed order. Each lookup must succeed before the next one runs. The panel, empty
 * state and InFlowGrid views are wrapped in their own sub-bindings, and the collapsing toolbar is
 * only checked for presence. The first view that is missing stops the search and throws
 * NullPointerException naming that view's resource.
 */
package app.trips4

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import K4.TripsPeriodBinding
import K4.TwoPanelBinding
import app.ui.binding2.CellBinding
import app.ui.binding2.EmptyStateBinding
import app.keyevent.ViewFinder

class TripsPeriodBinder : Function1<View, TripsPeriodBinding> {

    override fun invoke(p1: View): TripsPeriodBinding {
        // id of the view checked last, reported when it is missing
        var id = R.id.bike_cowboy_coreui_views_bottom_sheet_view
        val bottomSheetView = ViewFinder.findChildViewById(R.id.bike_cowboy_coreui_views_bottom_sheet_view, p1) as BottomSheetView?
        if (bottomSheetView != null) {
            // Each step sets id before its lookup, so id always holds the view being searched. For
            // example, if the bottom sheet is found but the panel is not, the message names the
            // panel's id.
            id = R.id.bike_cowboy_coreui_views_panel_view
            val panelView = ViewFinder.findChildViewById(R.id.bike_cowboy_coreui_views_panel_view, p1) as View?
            if (panelView != null) {
                // The result keeps only the TwoPanelBinding, not the raw panel view.
                val twoPanelBinding = TwoPanelBinding.bind(panelView)
                id = R.id.com_google_android_material_appbar_collapsing_toolbar_layout
                // The collapsing toolbar must exist but is not passed to the binding.
                if ((ViewFinder.findChildViewById(R.id.com_google_android_material_appbar_collapsing_toolbar_layout, p1) as CollapsingToolbarLayout?) != null) {
                    id = R.id.EmptyState
                    val emptyStateView = ViewFinder.findChildViewById(R.id.EmptyState, p1) as View?
                    if (emptyStateView != null) {
                        val emptyStateBinding = EmptyStateBinding.bind(emptyStateView)
                        id = R.id.InFlowGrid
                        val cellView = ViewFinder.findChildViewById(R.id.InFlowGrid, p1) as View?
                        if (cellView != null) {
                            // The InFlowGrid view is bound as a CellBinding and stored in that
                            // form.
                            val cellBinding = CellBinding.bind(cellView)
                            id = R.id.bc__lottie_loading
                            val loadingView = ViewFinder.findChildViewById(R.id.bc__lottie_loading, p1) as LottieAnimationView?
                            if (loadingView != null) {
                                id = R.id.androidx_recyclerview_widget_recycler_view
                                val recyclerView = ViewFinder.findChildViewById(R.id.androidx_recyclerview_widget_recycler_view, p1) as RecyclerView?
                                if (recyclerView != null) {
                                    id = R.id.androidx_swiperefreshlayout_widget_swiperefreshlayout
                                    val swipeRefreshLayout = ViewFinder.findChildViewById(R.id.androidx_swiperefreshlayout_widget_swiperefreshlayout, p1) as SwipeRefreshLayout?
                                    if (swipeRefreshLayout != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, p1) as MaterialToolbar?
                                        if (toolbar != null) {
                                            id = R.id.toggleFab
                                            val toggleFab = ViewFinder.findChildViewById(R.id.toggleFab, p1) as FloatingActionButton?
                                            if (toggleFab != null) {
                                                // The root cast to CoordinatorLayout happens only
                                                // after all ten lookups succeed. It throws
                                                // ClassCastException if p1 is another view type.
                                                return TripsPeriodBinding(p1 as CoordinatorLayout, bottomSheetView, twoPanelBinding, emptyStateBinding, cellBinding, loadingView, recyclerView, swipeRefreshLayout, toolbar, toggleFab)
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
        // Reached only when a lookup returned null. getResourceName turns the last id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
    }

    companion object {
        /**
         * The binder holds no state, so this one instance serves every call.
         */
        val BINDER = TripsPeriodBinder()
    }
}
