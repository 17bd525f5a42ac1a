/*
 * Holds profile action cells for a footer binding; each cell is created once through
 * ProfileComponentFactory, with type 1 or 0.
 */
package app.profile

import app.lambdas.DispatchingLambda
import app.ui.binding.ShapeImageBinding as ProfileActionsBinding
import app.ui.kit.Coordinator
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView

class ProfileView(val binding: ProfileActionsBinding) : Coordinator {

    val editProfileCell by lazy {
        ProfileComponentFactory(
            this,
            1
        ).invoke() as StatefulView
    }
    val contactCell by lazy {
        ProfileComponentFactory(
            this,
            0
        ).invoke() as CellListRenderer
    }

    /**
     * Building this list reads editProfileCell, so that lazy is resolved during construction,
     * while contactCell waits for its first use.
     */
    val cells = listOf(
        editProfileCell,
    )
    var subscription: DispatchingLambda? = null

}
