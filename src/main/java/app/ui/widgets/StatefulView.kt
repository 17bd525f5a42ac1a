package app.ui.widgets

import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import app.ui.rows.CellTextEditor
import app.state.StateHandler
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Row cell that renders State through stateHandler(). By default that is a lazily created
 * StateHandler over the cell's CellTextEditor, and subclasses can override it.
 */
open class StatefulView(
    binding: DetailItemBinding,
    styleAttr: Int = 0,
    clickEnabled: Boolean = true,
) : CellCoordinator(
        binding,
        styleAttr,
        clickEnabled,
    ), StateObserver {
    val cellDelegate = CellTextEditor(this)

    val presenter =
        lazy {
            StateHandler(cellDelegate)
        }

    override fun onStateChanged(state: State<*>) {
        stateHandler().render(state)
    }

    /**
     * The first call creates the handler. Later calls reuse the same instance.
     */
    open fun stateHandler(): StateHandler = presenter.value
}
