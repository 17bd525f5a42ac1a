/*
 * Builds one of the sheet's cells on demand, choosing it by an integer kind.
 */
package app.map.placesheet

import bike.cowboy.app.features.map.airquality.BatteryView
import app.ui.rows.CellCoordinator
import ui.view.getRootContext

internal class PlaceSheetCellFactory(private val presenter: PlaceSheetPresenter,
                                     private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 gives the left-panel cell, 1 a battery view on the root context, and any other
        // value the right-panel cell.
        return when (kind) {
            0 -> CellCoordinator(presenter.binding.leftPanel, "", false)
            1 -> BatteryView(presenter.binding.getRootContext())
            else -> CellCoordinator(presenter.binding.rightPanel, "", false)
        }
    }
}
