/*
 * Shows place search as one FastAdapter list over two sections, history first and results second.
 * Taps and long presses share one listener class, told apart by a kind code. Once the view exists,
 * an observer of the activity-scoped view model's search state refills the sections, and the
 * empty-state view gets its text and button action here.
 */
package app.search

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.badges.BadgeClickHandler
import app.cache2.FragmentBindingDelegate
import app.ui.binding2.EmptyStateBinding
import app.ui.insurance.ActionButtonBinder
import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.app.R
import bike.cowboy.app.features.search.PlaceSearchViewModel

class PlaceSearchFragment : Fragment(R.layout.cby_fragment_place_search) {
    private val bindingDelegate = FragmentBindingDelegate.viewBinding(this, PlaceSearchBindingFactory)

    /**
     * Scoped to the activity, so other fragments of the same activity get the same view model
     * instance.
     */
    val viewModel by activityViewModels<PlaceSearchViewModel>()

    val binding by bindingDelegate

    val historySection = ItemAdapter<GenericItem>()
    val resultsSection = ItemAdapter<GenericItem>()
    /**
     * Section order fixes list position: every historySection item comes before any resultsSection
     * item.
     */
    private val adapter = FastAdapter.with(arrayListOf(historySection, resultsSection))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 handles taps and kind 1 handles long presses.
        adapter.onClickListener = SearchItemListener(this, 0)
        adapter.onLongClickListener = SearchItemListener(this, 1)
        binding.placeSearchResults.setAdapter(adapter)
        ActionButtonBinder(EmptyStateBinding.bind(binding.placeSearchEmptyRoot.root)).bind(R.string.place_search_empty, R.string.place_search_empty_desc)
        // The non-null assertion throws if the layout has no btnViewText view.
        view.findViewById<View>(R.id.btnViewText)!!.setOnClickListener(BadgeClickHandler(this, 19))
        // With an empty observer array only the fragment's own rendering runs for each state.
        val stateHandler = SearchResultsObserver(emptyArray(), this)
        LiveDataObserver.observe(viewModel.searchState, viewLifecycleOwner, stateHandler)
    }
}
