/*
 * Shows place chips from the view model's renderer stream in a RecyclerView, after a fixed header
 * holding one search item, and turns taps into navigation requests or activity launches. The
 * FastAdapter joins the header and chip groups in that order, so chip positions are offset by the
 * header count. Search results and tapped chips with an address go to the listener with a source
 * tag. Chips lacking an address open the place selector, whose result is saved and then scrolled
 * into view. Launchers are registered while the controller is built, and the view lifecycle owner
 * is read then too.
 */
package app.map.controls

import app.dialog3.DialogManager
import app.model.MapNavigationSource
import app.model.QuickDirection
import app.model.TrackRegistry
import app.places2.PlaceChipItem
import app.places.items.SearchItem
import app.beldeno.SnickersPresenter
import app.ui.kit.ItemDecorations
import app.state.StateObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.app.features.search.PlaceSelectorActivity
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Place
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import delegates.ViewDelegates
import extensions.setDiffed
import livedata.observeState as subscribe
import io.sentry.vendor.Conversions
import places.render.PlaceRenderer
import places.render.PlacesViewModel
import strings.StringUtils

internal class PlacesListController(
    fragment: Fragment,
    val snickersInstanciator: SnickersPresenter,
    val dialogInstanciator: DialogManager,
    val placesViewModel: PlacesViewModel,
    val recyclerView: RecyclerView,
    searchButton: FloatingActionButton,
) {

    /**
     * Receives the place to show and where the request came from; while it is null, nothing is
     * sent.
     */
    var listener: ((Pair<Place?, MapNavigationSource>) -> Unit)? = null

    private val fragmentView = ViewDelegates.lazyView(fragment) { fragment.requireView() }

    private val headerItemGroup: ItemAdapter<GenericItem> = ItemAdapter<GenericItem>().apply {
        set(listOf(SearchItem()))
    }

    private val placesItemGroup = ItemAdapter<GenericItem>()

    private val placeSelectorLauncher = fragment.registerForActivityResult(
        PlaceSelectorActivity,
    ) { result ->
        if (result != null) {
            val stateViews = emptyArray<StateObserver>()
            placesViewModel.savePlace(result.second, result.first?.userLabel, result.first?.type)
                .subscribe(fragment.viewLifecycleOwner) { state ->
                    stateViews.forEach { it.render(state) }
                    // Only a state carrying data moves the list, and the cast expects the saved
                    // place to come back as a Place.
                    state.tryGetData()?.let { data ->
                        val place = data as Place
                        // Scroll to the chip of the selected place, if it is listed.
                        val index = placesItemGroup.adapterItems.indexOfFirst {
                            (it as PlaceChipItem).model.place.placeId == place.placeId
                        }
                        if (index != -1) {
                            // Adapter positions count the header first: with one search item, the
                            // chip at index 2 sits at position 3. When the place has no chip,
                            // indexOfFirst gives -1 and nothing scrolls.
                            recyclerView.scrollToPosition(headerItemGroup.adapterItemCount + index)
                        }
                    }
                }
        }
    }

    private val searchLauncher = fragment.registerForActivityResult(
        SearchActivity,
    ) { result ->
        if (result != null) {
            listener?.invoke(result.place to MapNavigationSource.SEARCH)
        }
    }

    private val adapter: FastAdapter<GenericItem> = FastAdapter.with(listOf(headerItemGroup, placesItemGroup)).apply {
        onClickListener = MarkerItemFilter(this@PlacesListController)
    }

    init {
        val stateViews = emptyArray<StateObserver>()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Each state with data replaces the chips by diff, so placesItemGroup only ever holds
        // PlaceChipItems, which the cast in the place selector callback relies on.
        placesViewModel.renderers.subscribe(viewLifecycleOwner) { state ->
            stateViews.forEach { it.render(state) }
            state.tryGetData()?.let { data ->
                placesItemGroup.setDiffed((data as List<*>).map { PlaceChipItem(it as PlaceRenderer) }, true)
            }
        }
        searchButton.setOnClickListener { openSearch(null) }

        // horizontalSpacingPx takes the result of Conversions.dpToPx(8).
        recyclerView.addItemDecoration(ItemDecorations.create(fragment.requireActivity(), size = Conversions.dpToPx(8)))
        // This runs after the property initializers, so this handler replaces the one assigned
        // when the adapter was built. Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            when (item) {
                is PlaceChipItem -> {
                    val renderer = item.model
                    val place = renderer.place
                    // A chip lacking an address opens the place selector instead of notifying the
                    // listener.
                    if (renderer.isAddressMissing) {
                        placeSelectorLauncher.launch(place)
                    } else {
                        // This is null when the place has no type or when no QuickDirection key
                        // equals the type's name; the tracked event then carries a null type.
                        val direction = place.type?.name?.let { name ->
                            QuickDirection.all.find { it.key == name }
                        }
                        for (tracker in TrackRegistry.listeners) {
                            tracker.trackEvent("action.map.quick_direction_navigation", "type" to direction?.key)
                        }
                        listener?.invoke(place to MapNavigationSource.SAVED)
                    }
                    true
                }
                is SearchItem -> {
                    openSearch(null)
                    true
                }

                else -> false
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Both the search button and the header item call this with null. The result arrives in
     * searchLauncher and reaches the listener tagged SEARCH.
     */
    fun openSearch(query: String?) {
        val args = SearchActivity.Args(
            query,
            StringUtils.getString(R.string.search, "getString(...)"),
            null,
            false,
            false,
            false,
        )
        searchLauncher.launch(args)
    }
}
