/*
 * Drives the trips section. It sets up the recycler with three placeholder rows, replaces them
 * with trip rows each time the recent trips stream emits, and shows either the button or the empty
 * text depending on whether any trips exist. It also requests the recent trips from the API and
 * passes successes to ResultSink. Tapping a trip row opens its details; a long press selects the
 * row and calls onTripLongPress.
 */
package app.trips2

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppHolder
import app.badges.BadgeClickHandler
import livedata.observeState
import app.format.DateStyle
import app.handlers.ResponseMapper
import app.handlers.ResultSink
import app.handlers.TripStats
import app.state.StateObserver
import app.trip.Trip2
import app.trips4.ClearTextItem
import app.trips4.TripMapItem
import app.trips4.TripMapper
import app.trips4.TripRenderer
import app.trips4.TripsViewModel
import app.ui.binding.TripsBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.ui.widgets.attach
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData

class TripsCoordinator(
  internal val fragment: Fragment,
  private val binding: TripsBinding,
  tripsViewModel: TripsViewModel,
  onTripLongPress: (Trip2) -> Unit
): Coordinator {

  /**
   * The same adapter first holds the placeholders and later the trip items.
   */
  private val skeletonAdapter = ItemAdapter<GenericItem>()
  private val tripsAdapter = FastAdapter.with(skeletonAdapter).apply {
    getSelectExtension().selectOnLongClick = true
    // Placeholder rows are ignored; returning false leaves the click unconsumed.
    onClickListener = { _, _, item, _ ->
      if (item is TripMapItem) openTripDetails(item.model.trip)
      false
    }
    onLongClickListener = { _, _, item, _ ->
      if (item is TripMapItem) onTripLongPress(item.model.trip)
      true
    }
  }

  init {
    tripsAdapter.run {
      binding.recycler.run {
        adapter = tripsAdapter
        layoutManager = LinearLayoutManager(context)
        this.attach()
        // With three rows, positions 0 and 1 get a divider inset by 24dp and position 2 does not.
        this.addItemDecoration(
          ItemDecorations.create(
            context,
            insetStart = io.sentry.vendor.Conversions.dpToPx(24),
            // no divider below the last trip
            isHidden = { position: Int -> position >= tripsAdapter.itemCount - 1 },
          )
        )
      }
    }
    // placeholder rows shown until the trips are loaded
    skeletonAdapter.setNewList(List(3) { ClearTextItem() }, false)

    val observers = arrayOf<StateObserver>()
    // distinctUntilChanged skips equal consecutive trip lists, so the list is only diffed when it
    // changes.
    tripsViewModel.observableToLiveData(
      TripStats.recentTrips.hide().toObservable().distinctUntilChanged().map(TripMapper.TRIP_LIST),
      null,
    ).observeState(fragment.viewLifecycleOwner) { state: State<Any> ->
      observers.forEach { it.onStateChanged(state) }
      state.tryGetData<List<TripRenderer>>()?.run {
        // The diff detects moves, so reordered trips are reported as moves rather than as removals
        // and insertions.
        FastAdapterDiffUtil.set(skeletonAdapter, this.map { tripRenderer ->
          TripMapItem(
            tripRenderer,
            DateStyle.DATETIME_FULL
          ) { openTripDetails(tripRenderer.trip) }
        }, true)
        // An empty list hides the button and shows the empty text; a list with trips does the
        // reverse.
        binding.button.isVisible = this.isNotEmpty()
        binding.emptyText.isVisible = this.isEmpty()
      }
    }

    tripsViewModel.singleToLiveData(
      TripStats.api.getRecentTrips()
        .map(ResponseMapper.RECENT_TRIPS_MAPPER)
        .doOnSuccess(ResultSink.ON_TRIPS),
      null,
      null
    )
    // Only the trips observer makes the empty text visible again.
    binding.emptyText.isGone = true
    binding.button.setOnClickListener(BadgeClickHandler(this, 28))
  }

  internal fun openTripDetails(trip: Trip2) {
    Intent(AppHolder.context, TripDetailsActivity::class.java).run {
      putExtra("args", TripDetailsActivity.Args(null, trip))
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.apply(fragment::startActivity)
  }

}
