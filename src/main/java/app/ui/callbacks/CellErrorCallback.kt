package app.ui.callbacks

import app.ui.rows.CellCoordinator

/**
 * Error interceptor of a settings cell, chosen by [kind]: kind 1 makes the cell tappable again so
 * the user can retry. It never consumes the error, so the error handler still reports it.
 */
class CellErrorCallback(private val cell: CellCoordinator, private val kind: Int) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        if (kind == 1) cell.setInteractive(true)
        return false
    }
}
