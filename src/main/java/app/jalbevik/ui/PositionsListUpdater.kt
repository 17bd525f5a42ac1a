/*
 * Applies a list of positions to the map and the position list. On the POSITIONS tab every
 * position is used; on any other tab only the first. An empty selection shows a neutral message
 * tagged tag_snickers_no_position. A non-empty one removes that message, replaces all map markers
 * and diffs the list adapter to new items. Each data state ends by setting the timeline header to
 * the first position's address and focusing position 0.
 */
package app.jalbevik.ui

import bike.cowboy.app.R
import app.beldeno.SnickersFactory
import android.view.View
import androidext.bitmapFromDrawable
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.map.controls.PositionRenderer
import app.beldeno.BannerData
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.coreui.State
import ui.view.ItemDiffCallback
import io.sentry.vendor.Conversions
import maps.MarkerSpec
import mapview.MarkerMap
import positionlist.PositionListItem
import app.state.StateObserver

class PositionsListUpdater(
    private val observers: Array<StateObserver>,
    private val selectedTab: SheetState,
    private val fragment: FindMyBikeFragment,
    private val map: MarkerMap,
) : Function1<State<List<PositionRenderer>>, Unit> {
    override fun invoke(state: State<List<PositionRenderer>>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let {
            // On other tabs three positions become one, and an empty list stays empty.
            val position =
                if (selectedTab == SheetState.POSITIONS) {
                    it
                } else {
                    if (it.isNotEmpty()) {
                        listOf(it.first())
                    } else {
                        emptyList()
                    }
                }

            val helpFragment = fragment.helpFragment
            // Visibility follows the full list rather than the filtered one.
            helpFragment.binding.timelineEntry.root.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            if (position.isEmpty()) {
                val snickersPresenter = fragment.snickersPresenter

                snickersPresenter.show(
                    SnickersFactory.createNeutral(
                        fragment.requireActivity(),
                        R.string.beldeno_no_position,
                        "tag_snickers_no_position",
                    ),
                )
            } else {
                // Removed by the same tag used when showing it, so the message goes away once
                // positions arrive.
                fragment.snickersPresenter.getController().removeSnickers("tag_snickers_no_position")
                val markerManager = fragment.positionMarkerManager
                markerManager.positions = position
                // Old markers are taken off the map and the list is cleared before new ones are
                // added, so markers do not accumulate across updates.
                for (marker in markerManager.markers) {
                    marker.remove()
                }
                markerManager.markers.clear()
                // Drawn in reverse so the first position is added last, on top, with the bike marker
                val newMarkers =
                    position.reversed().mapIndexed { index, renderer ->
                        val bitmap =
                            if (index == position.lastIndex) {
                                markerManager.bikeMarker
                            } else {
                                bitmapFromDrawable(2131231308, markerManager.context)
                            }
                        val options = MarkerSpec()
                        options.position = renderer.latLng
                        // An anchor of 0.5 and 0.5 centers the icon on the coordinate.
                        options.anchorU = 0.5f
                        options.anchorV = 0.5f
                        // zIndex grows with index, so three positions get 0, 0.01 and 0.02, the
                        // highest going to the first position.
                        options.zIndex = index / 100.0f
                        options.icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                        map.addMarker(options)
                    }
                markerManager.markers.addAll(newMarkers)

                val coordinator = fragment.positionListCoordinator
                // Each item is half the list width, minus twice the Conversions.dpToPx(20) value.
                val itemWidth = coordinator.recyclerView.width / 2 - Conversions.dpToPx(20) * 2
                val items =
                    position.mapIndexed { index, renderer ->
                        PositionListItem(renderer, itemWidth, index, position.size)
                    }
                val adapter = coordinator.adapter
                // The diff is computed against the current items with ItemDiffCallback and then
                // applied, so only changed items are updated.
                FastAdapterDiffUtil.set(
                    adapter,
                    FastAdapterDiffUtil.calculateDiff(adapter, items, ItemDiffCallback(), true),
                )
                fragment.focusPosition(map, 0, false)
            }

            // Null when the list is empty, which leaves the header text empty.
            val latestPositionAddress = it.firstOrNull()?.displayAddress
            fragment.binding.timelineHeader.title.text = latestPositionAddress
            // Runs for every data state, including an empty list.
            fragment.focusPosition(map, 0, true)
        }
    }
}
