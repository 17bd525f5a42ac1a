/*
 * Builds each part of ShareSheetViews and runs its two row actions, dispatching on an integer
 * type. Types 0, 1, 2 and any other value return the binding, the list renderer and the two cells,
 * which ShareSheetViews builds lazily and casts from Any. Types 3 and 4 are used as the rows'
 * click handlers. Type 3 fetches the trip's sharing id and opens the system share chooser, and
 * type 4 starts the stop-sharing action.
 */
package app.dravaren.sheet

import bike.cowboy.app.R
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import livedata.observeState
import app.model.TrackRegistry
import androidx.core.app.ShareCompat.IntentBuilder as ShareIntentBuilder
import app.ui.binding.DualPanelBinding
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import io.sentry.util.ContextHelpers
import talmetra.StopSharingAction
import talmetra.TripSharingLoader
import ui.view.getRootContext
import ui.view.liveDataWithContext

/**
 * Builds the parts of [ShareSheetViews] and runs its actions.
 * Type 0: binding, 1: cell adapter, 2: share-more cell, 3: share with more,
 * 4: stop sharing, otherwise: stop-sharing cell.
 */
class ShareSheetViewFactory(
    private val sheetViews: ShareSheetViews,
    private val type: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (type) {
        0 -> {
            val context = sheetViews.bottomSheet.context
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The binding is inflated without a parent, so its root stays detached until the sheet
            // shows it as content.
            DualPanelBinding.inflate(layoutInflater, null, false)
        }
        // The renderer reads a theme attribute from the binding's root context, so building it
        // also inflates the binding if that has not happened yet.
        1 -> CellListRenderer(
            sheetViews.binding.getRootContext(),
            ContextHelpers.themeAttribute(2130968819, sheetViews.binding.getRootContext())
        )
        // Both cells are placed in the binding's panels: share-more in the left panel,
        // stop-sharing in the right one.
        2 -> CellCoordinator(sheetViews.binding.leftPanel, 0).apply {
            setLabelRes(R.string.share_my_ride_share_more)
        }
        3 -> {
            // Every registered track listener gets the event before the sharing id is loaded.
            for (listener in TrackRegistry.listeners) {
                listener.trackEvent("action.share_my_ride.share_with_more")
            }

            with(sheetViews) {
                // The chooser opens only when the loaded state has data with a non-null sharing
                // id. Loading and error states skip straight to the sheet update below.
                liveDataWithContext(block = TripSharingLoader()::invoke).observeState(lifecycleOwner) { info ->
                    info.tryGetData()?.tripSharingId?.let { tripSharingId ->
                        val context = binding.getRootContext()
                        val title = binding.getRootContext().getString(R.string.share_btn_title)
                        val shareIntentBuilder = ShareIntentBuilder(context)
                        val intent = shareIntentBuilder.intent
                        intent.type = "text/plain"
                        shareIntentBuilder.setChooserTitle(title)
                        intent.putExtra(Intent.EXTRA_TEXT, tripSharingId as CharSequence)
                        shareIntentBuilder.startChooser()
                        bottomSheet.updateSheetState()
                    }
                    // Runs on every emitted state, including the loading state before any data
                    // arrives.
                    bottomSheet.updateSheetState()
                }
            }
        }
        4 -> {
            with(sheetViews) {
                // The empty observer only keeps the action's live data observed, and its result is
                // not looked at here.
                liveDataWithContext(block = StopSharingAction()::invoke).observeState(lifecycleOwner) { }
                // The sheet state is refreshed right away, without waiting for the stop action to
                // finish.
                bottomSheet.updateSheetState()
            }
        }
        else -> CellCoordinator(sheetViews.binding.rightPanel, 0).apply {
            setLabelRes(R.string.share_my_ride_stop)
        }
    }
}
