/*
 * Decides which rows count as neighbours: sections always, even hidden, a CellCoordinator or
 * InfoRow only when its root is VISIBLE, other types never.
 */
package app.ui.rows

import android.view.View
import app.ui.kit.Coordinator
import datastore.isTrue

internal object VisibleCellFilter : (Coordinator) -> Boolean {
    override fun invoke(coordinator: Coordinator): Boolean =
        when {
            coordinator is SectionCoordinator -> true

            (coordinator as? CellCoordinator)?.isRootVisible().isTrue() -> true

            (coordinator as? InfoRow)?.binding?.rootView?.visibility == View.VISIBLE -> true

            else -> false
        }
}
