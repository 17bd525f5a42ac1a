/*
 * Holds a group row's binding and builds each of its three cells lazily, once, on first access.
 */
package app.ui.community

import app.ui.binding.LinearTextBinding2
import app.ui.kit.Coordinator

class GroupCoordinator(val binding: LinearTextBinding2) : Coordinator {
    val managerCell = lazy(CellFactory(this, 0))
    val actionCell = lazy(CellFactory(this, 1))
    val trailingCell = lazy(CellFactory(this, 2))
}
