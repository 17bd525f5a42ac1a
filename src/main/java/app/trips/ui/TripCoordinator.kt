/*
 * Gives the listeners and callbacks of one trip row shared access to its binding, fragment, view
 * model and snackbar presenter.
 */
package app.trips.ui

import androidx.fragment.app.Fragment
import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import app.ui2.ButtonStyler
import app.trips4.TripsViewModel
import app.ui.binding.TripItemBinding
import app.ui.kit.Coordinator
import app.state.StateHandler

/**
 * Holds the views of one trip item and the helpers it creates on first use.
 */
class TripCoordinator(
    val binding: TripItemBinding,
    val fragment: Fragment,
    val tripsViewModel: TripsViewModel,
    val snickersInstanciator: SnickersPresenter,
) : Coordinator {
    val actionHandler by lazy { DependencyFactory(this, 0).invoke() as DialogManager }

    val stateHolder by lazy { DependencyFactory(this, 1).invoke() as ButtonStyler }

    /**
     * Creating this reads actionHandler, so the dialog helper is built as well if it does not
     * exist yet.
     */
    val sheetController by lazy { DependencyFactory(this, 2).invoke() as StateHandler }

    companion object
}
