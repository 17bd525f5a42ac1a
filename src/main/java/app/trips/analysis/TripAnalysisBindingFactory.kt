/*
 * Binds the trip analysis layout by looking up each required child by id in a fixed order, and
 * stops at the first one that is absent. Before each lookup, its id is stored in a shared
 * variable. When the nesting falls through, that variable holds the missing view's id, and a
 * NullPointerException naming its resource is thrown. The binding is built only when all ten
 * lookups succeed. The root is cast to MotionLayout, and the view found under cell_binding is
 * wrapped in its own CellBinding.
 */
package app.trips.analysis

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bike.cowboy.app.R
import bike.cowboy.app.features.trips.analysis.chart.AnalysisLineChart
import bike.cowboy.app.databinding.CellBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import bike.cowboy.app.databinding.TripAnalysisBinding

object TripAnalysisBindingFactory : (View) -> TripAnalysisBinding {
    override fun invoke(rootView: View): TripAnalysisBinding {
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.map_overlay
        // The order of these checks decides which view is reported. For example, if map_overlay
        // and chart_panel are found but content_group is not, id still holds content_group when
        // control reaches the throw.
        val buttonLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
        if (buttonLayout != null) {
            id = R.id.chart_panel
            val cardView = ViewBindings.findChildViewById<CardView>(rootView, id)
            if (cardView != null) {
                id = R.id.content_group
                val contentGroup = ViewBindings.findChildViewById<Group>(rootView, id)
                if (contentGroup != null) {
                    id = R.id.cell_binding
                    val errorView = ViewBindings.findChildViewById<View>(rootView, id)
                    if (errorView != null) {
                        // The view found under cell_binding is wrapped with CellBinding.bind, and
                        // the binding keeps that wrapper rather than the raw view.
                        val cellBinding = CellBinding.bind(errorView)
                        id = R.id.chart
                        val lineChart = ViewBindings.findChildViewById<AnalysisLineChart>(rootView, id)
                        if (lineChart != null) {
                            id = R.id.button_centre
                            val locateFab = ViewBindings.findChildViewById<FloatingActionButton>(rootView, id)
                            if (locateFab != null) {
                                id = R.id.map_view
                                val mapFragment = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id)
                                if (mapFragment != null) {
                                    id = R.id.guideline
                                    val menuBorder = ViewBindings.findChildViewById<Guideline>(rootView, id)
                                    if (menuBorder != null) {
                                        id = R.id.loading_animation
                                        val loadingAnimation =
                                            ViewBindings.findChildViewById<LottieAnimationView>(rootView, id)
                                        if (loadingAnimation != null) {
                                            id = R.id.chart_type_list
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                                            if (recyclerView != null) {
                                                // The root is cast to MotionLayout without a check,
                                                // so a root of any other type throws
                                                // ClassCastException here instead of the
                                                // missing-view error.
                                                return TripAnalysisBinding(
                                                    rootView as MotionLayout, buttonLayout, cardView, contentGroup,
                                                    cellBinding, lineChart, locateFab, mapFragment, menuBorder,
                                                    loadingAnimation, recyclerView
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
        // This is reached only when some lookup returned null. getResourceName turns the stored id
        // into its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
