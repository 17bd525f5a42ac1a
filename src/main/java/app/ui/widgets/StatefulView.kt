package app.ui.widgets

import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import app.ui.rows.CellDelegate
import app.ui.rows.CellTextEditor
import app.state.StateHandler
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Row cell that renders State through stateHandler(). By default that is the lazily created
 * CellTextEditor, and subclasses can override it.
 */
open class StatefulView(
    binding: DetailItemBinding,
    styleAttr: Int = 0,
    clickEnabled: Boolean = true,
) : CellCoordinator(
        binding = binding,
        styleAttr = styleAttr,
        clickEnabled = clickEnabled,
    ), StateObserver {
    val cellDelegate = CellDelegate(this)

    val presenter =
        lazy {
            CellTextEditor(this)
        }

    override fun onStateChanged(state: State<*>) {
        stateHandler().render(state)
    }

    /**
     * The first call creates the editor. Later calls reuse the same instance.
     */
    open fun stateHandler(): StateHandler = presenter.value as StateHandler
}
