/*
 * Builds the place-search fragment's view binding from an inflated view after checking that five
 * required child views exist. A missing view throws with that view's resource name. The
 * empty-state and search-bar children are also passed through their own binding classes, and the
 * final binding is made from the root cast to ConstraintLayout.
 */
package app.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CellBinding
import app.ui.binding2.EmptyStateBinding
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentPlaceSearchBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import app.keyevent.ViewFinder

object PlaceSearchBindingFactory : (View) -> CbyFragmentPlaceSearchBinding {
    override fun invoke(view: View): CbyFragmentPlaceSearchBinding {
        // Checks run in this order, and the first missing ID stops the build, so later missing IDs
        // go unreported.
        val emptyState = ViewFinder.find<View>(R.id.placeSearchEmptyRoot, view)
            ?: missingId(view, R.id.placeSearchEmptyRoot)
        val root = EmptyStateBinding.bind(emptyState)
        val searchBar = ViewFinder.find<View>(R.id.placeSearchBar, view)
            ?: missingId(view, R.id.placeSearchBar)
        CellBinding.bind(searchBar)
        // The spinner and snickers container are only checked for presence; the binding keeps no
        // reference to them.
        ViewFinder.find<LottieAnimationView>(R.id.placeSearchSpinner, view)
            ?: missingId(view, R.id.placeSearchSpinner)
        val recyclerView = ViewFinder.find<RecyclerView>(R.id.placeSearchResults, view)
            ?: missingId(view, R.id.placeSearchResults)
        ViewFinder.find<BeldenoContainer>(R.id.beldenoContainer, view)
            ?: missingId(view, R.id.beldenoContainer)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return CbyFragmentPlaceSearchBinding.bind(view as ConstraintLayout)
    }

    // Reports the first required child view that is absent from the layout.
    private fun missingId(view: View, id: Int): Nothing {
        // An ID with no resource behind it makes getResourceName throw before the
        // NullPointerException is built.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
