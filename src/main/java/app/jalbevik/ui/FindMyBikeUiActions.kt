/*
 * Runs one of four find-my-bike UI reactions, chosen by the action code given at construction, on
 * the item passed in. Code 0 brings a selected map position into the position list. Code 1 shares
 * a theft-report link through a chooser. Code 2 hides the location button while the bottom sheet
 * is expanded. Any other code reconfigures the toolbar and both bottom sheets for a SheetState.
 * Each branch casts the item, so its type must match the code.
 */
package app.jalbevik.ui

import bike.cowboy.app.R
import android.content.Intent
import android.view.View
import app.map.controls.PositionRenderer
import app.model.TrackRegistry
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import io.sentry.util.ContextHelpers
import listeners.ToolbarClickListener
import recyclerutils.adapterOf
import sharing.ShareIntentBuilder
import ui.view.getRootContext

/**
 * Codes 0, 1 and 2 are fixed branches; every other value is treated as a sheet-state change.
 */
class FindMyBikeUiActions(
    private val fragment: FindMyBikeFragment,
    private val action: Int,
) : Function1<Any, Unit> {
    override fun invoke(
        item: Any,
    ) {
        when (action) {
            0 -> {
                // An item of another type throws ClassCastException here.
                val selectedPosition = item as PositionRenderer
                val coordinator = fragment.positionListCoordinator
                val latLng = selectedPosition.latLng
                val adapter = coordinator.adapter
                // first throws NoSuchElementException when no adapter item has the same latLng, so
                // the selected position must already be in the list.
                val selectedItem = adapter.currentItems().first { latLng == it.renderer.latLng }
                // Null when the carousel is empty, in which case the check below always differs
                // and the call runs.
                val firstCarouselPosition =
                    adapterOf(coordinator.carousel).currentItems().firstOrNull()?.renderer?.position
                // Only scroll when the selection is not already the first shown position
                if (selectedItem.renderer.position != firstCarouselPosition) {
                    // The index is that of the first item with the same latLng, which is the item
                    // found above.
                    coordinator.recyclerView.o0(adapter.currentItems().indexOfFirst { latLng == it.renderer.latLng })
                }
            }

            1 -> {
                val link = item as String
                for (tracker in TrackRegistry.listeners) {
                    tracker.trackEvent("action.find_my_bike.share_theft_report_link")
                }
                val context = getRootContext(fragment.binding)
                val title = getRootContext(fragment.binding).getString(R.string.advice_share_title)
                val shareBuilder = ShareIntentBuilder(context)
                val shareIntent = shareBuilder.intent
                shareIntent.type = "text/plain"
                shareBuilder.chooserTitle = title
                // The link goes as plain text in EXTRA_TEXT, and the chooser is titled with the
                // share title string.
                shareIntent.putExtra(Intent.EXTRA_TEXT, link as CharSequence)
                shareBuilder.startChooser()
            }

            2 -> {
                val locationButton = fragment.binding.locationButton
                // The button is hidden while the sheet is expanded and shown otherwise.
                locationButton.visibility =
                    if (fragment.binding.bottomSheet.isExpanded()) View.GONE else View.VISIBLE
            }

            else -> {
                val sheetState = item as SheetState
                val toolbarController = fragment.analyticsHelper

                // POSITIONS gets a close icon and a surface-colored toolbar; every other state
                // gets the timeline icon and the primary color.
                toolbarController.setNavigationIcon(if (sheetState == SheetState.POSITIONS) R.drawable.ic_close else R.drawable.ic_map_timeline)
                val toolbar = fragment.binding.toolbar
                toolbar.setBackgroundColor(
                    ContextHelpers.themeColor(
                        if (sheetState == SheetState.POSITIONS) R.attr.colorSurface else R.attr.colorPrimary,
                        getRootContext(fragment.binding),
                    ),
                )

                // Only DETAILS collapses the main sheet; any other state lets the sheet update its
                // own state.
                val showCollapsed = sheetState == SheetState.DETAILS

                with(fragment.binding.bottomSheet) {
                    if (showCollapsed) {
                        collapse()
                    } else {
                        updateSheetState()
                    }
                }

                with(fragment.binding.timelineBottomSheet) {
                    // Only POSITIONS expands the timeline sheet; any other state lets it update
                    // its own state.
                    val showExpanded = sheetState == SheetState.POSITIONS
                    if (showExpanded) {
                        expand()
                    } else {
                        if (!showExpanded) {
                            updateSheetState()
                        } else {
                            collapse()
                        }
                    }
                }

                // Screen-view tracks are set only for POSITIONS and GUIDE.
                if (sheetState == SheetState.POSITIONS) {
                    TrackRegistry.setTrack(fragment, "screenview.find_my_bike.timeline")
                }
                if (sheetState == SheetState.GUIDE) {
                    TrackRegistry.setTrack(fragment, "screenview.find_my_bike.compass")
                }

                // Only DETAILS shows a title; every other state clears it.
                toolbarController.setTitle(
                    when (sheetState) {
                        SheetState.DETAILS -> fragment.getString(com.swap.intl.R.string.find_my_bike_title)
                        else -> ""
                    },
                )
                // The navigation listener is replaced on every call and captures the current sheet
                // state.
                fragment.binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(7, sheetState, fragment))

                if (sheetState != SheetState.POSITIONS) {
                    // Icons are tinted for every state except POSITIONS.
                    toolbarController.tintIcons(ContextHelpers.themeColor(R.attr.colorOnSurface, fragment.requireContext()), false)
                }
            }
        }
    }
}
