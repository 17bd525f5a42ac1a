/*
 * Acts as the initializer passed to lazy by GroupCoordinator. Each call takes one of the
 * coordinator binding's three sub-bindings and wraps it in a new CellCoordinator with an empty
 * starting string. It then sets the icon, tint and arrow that the cell's index calls for.
 */
package app.ui.community

import app.ui.rows.CellCoordinator
import ui.view.getRootContext

/** Builds the cells of a group: 0 is the manager cell, 1 the members cell, any other index the trailing cell. */
class CellFactory(
    private val coordinator: GroupCoordinator,
    private val index: Int,
) : () -> CellCoordinator {
    override fun invoke(): CellCoordinator {
        // Any index other than 0 or 1, such as the 2 GroupCoordinator passes, falls to the else
        // branch.
        when (index) {
            0 -> {
                val c1 = coordinator.binding.firstBinding
                return CellCoordinator(c1, "", arrowVisible = false)
            }
            1 -> {
                val d = coordinator.binding.secondBinding
                val c2 = CellCoordinator(d, "")
                c2.setIconRes(2131231320)
                // The tint comes from a theme attribute resolved against the cell's own root
                // context.
                c2.setIconTint(io.sentry.util.ContextHelpers.themeColor(2130968969, c2.binding.getRootContext()))
                c2.setArrowVisible(true)

                return c2
            }
            else -> {
                val e = coordinator.binding.thirdBinding
                val c3 = CellCoordinator(e, "", arrowVisible = false)
                c3.setIconRes(2131231097)
                c3.setIconTint(io.sentry.util.ContextHelpers.themeColor(2130968969, c3.binding.getRootContext()))

                return c3
            }
        }
    }
}
