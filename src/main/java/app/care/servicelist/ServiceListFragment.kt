/*
 * A fragment that lists nearby service centers for positions taken from an activity-scoped
 * LocationViewModel. It binds its layout through ServiceListBinder and creates its helpers lazily
 * through ServiceListProvider, where the kind number selects the helper. On view creation it sets
 * up the RecyclerView with a FastAdapter over itemsList. It then turns position updates into a
 * state holding a ServiceListRenderer, and ServiceListStateObserver uses each state to fill the
 * views and the item list.
 */
package app.care.servicelist

import analytics.setTrack as trackScreen
import delegates.ViewDelegates
import livedata.observeState
import app.service.BikeServiceRepository
import app.state.StateHandler
import app.state.StateObserver
import app.click.ItemList
import app.ui.kit.ItemDecorations
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.await
import ui.view.LazyView
import ui.view.toStateLiveData

class ServiceListFragment : Fragment(R.layout.sheet_screen) {

    val binding by viewBinding(ServiceListBinder)

    /**
     * Kind 7 builds the loading-state view over the animation, the scroll view and the empty-state
     * layout. listLazy's StateHandler reads it.
     */
    internal val headerLazy: LazyView = ViewDelegates.viewLazy(this, ServiceListProvider(this, 7))

    internal val actionsLazy: LazyView = ViewDelegates.viewLazy(this, ServiceListProvider(this, 1))

    /**
     * Kind 5 builds a StateHandler from headerLazy and actionsLazy, so the first read of this
     * value also forces both of those.
     */
    internal val listLazy: LazyView = ViewDelegates.viewLazy(this, ServiceListProvider(this, 5))

    internal val toolbarLazy: LazyView = ViewDelegates.viewLazy(this, ServiceListProvider(this, 6))

    private val viewModel: LocationViewModel by activityViewModels()

    val itemsList = ItemList()

    val adapter = FastAdapter.with(itemsList)

    internal val hostLazy: LazyView = ViewDelegates.viewLazy(this, ServiceListProvider(this, 2))

    /**
     * Kinds 0 and 4 use plain lazy rather than a view-scoped delegate. Their first read still
     * touches the binding, so it must happen after the view exists.
     */
    private val decorationLazy = lazy(ServiceListProvider(this, 0))

    private val cellModelLazy = lazy(ServiceListProvider(this, 4))

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreen("screenview.care.overview")

        // список

        val list = binding.list

        list.adapter = adapter

        list.layoutManager = LinearLayoutManager(list.context)

        // isHidden goes through falseFilter, which returns false for every position, so no item is
        // hidden by this decoration.
        list.addItemDecoration(ItemDecorations.create(
            requireActivity(),
            io.sentry.vendor.Conversions.dpToPx(12),
            color = io.sentry.util.ContextHelpers.themeColor(R.attr.textOnSecondary, requireContext()),
            isHidden = { CoordinatesSelector.falseFilter(it) as Boolean }
        ))

        // состояние

        val locationViewModel = viewModel

        // Repeated positions with the same coordinates in their first element are dropped.
        // mapLatest cancels an unfinished lookup when a newer position arrives, so only the newest
        // result becomes state. onLoadStarted runs before the first value is collected.
        val stateData = locationViewModel.positions.asFlow()
            .distinctUntilChangedBy(CoordinatesSelector.coordinatesGetter)
            .mapLatest {
                // The repository's Rx source is mapped to a ServiceListRenderer by rendererMapper
                // and suspended on with the rx3 await bridge.
                BikeServiceRepository.observeNearestCenters(it.first, it.second)
                    .map(ServiceListMapper.rendererMapper)
                    .await()
            }
            .onStart { locationViewModel.onLoadStarted() }
            .toStateLiveData()

        // Reading listLazy here forces it and its dependencies. It is the only observer forwarded
        // each state.
        val observers = arrayOf<StateObserver>(listLazy.value as StateHandler)

        stateData.observeState(viewLifecycleOwner, ServiceListStateObserver(observers, this))

        binding.primaryButton.setOnClickListener(ServiceListClickListener(this, 0))

        binding.tertiaryButton.setOnClickListener(ServiceListClickListener(this, 1))

        (cellModelLazy.value as StatefulView).setIconRes(R.drawable.ic_place_outline_24)

        (cellModelLazy.value as StatefulView).setOnClickListener { ServiceListProvider(this, 3)() }

        (decorationLazy.value as CellListRenderer).setCoordinators(listOf(cellModelLazy.value as StatefulView))
    }
}
