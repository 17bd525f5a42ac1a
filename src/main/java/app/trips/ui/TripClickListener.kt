/*
 * Opens the trip analysis screen for the renderer's trip when tapped. The trip goes in an Args
 * extra under the key "args", and the screen is started from the item's root context.
 */
package app.trips.ui

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.trips4.TripRenderer
import ui.view.getRootContext
import bike.cowboy.app.features.trips.analysis.TripAnalysisActivity

class TripClickListener(
    private val coordinator: TripCoordinator,
    private val renderer: TripRenderer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val args = TripAnalysisActivity.Args(renderer.trip)
        Intent(
            AppHolder.context,
            TripAnalysisActivity::class.java
        ).apply {
            putExtra("args", args)
        }.also {
            coordinator.binding.getRootContext().startActivity(it)
        }
    }
}
