/*
 * Drives the place sheet's views. On each state it blanks the texts when loading, and toggles the
 * shadows, dragging and secondary button clickability by whether the state is Loading. It also
 * fills a destination cell for a place. Its three cells are created lazily through
 * PlaceSheetCellFactory, each with its own kind.
 */
package app.map.placesheet

import android.view.View
import bike.cowboy.app.R
import bike.cowboy.app.features.map.airquality.BatteryView
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView
import app.ui.rows.CellCoordinator
import app.ui.binding.MapOverviewBinding
import app.common.util.ViewUtils
import app.state.StateObserver
import places.render.PlaceRenderer
import ui.view.getRootContext

class PlaceSheetPresenter(
    val bottomSheetView: BottomSheetView,
    val binding: MapOverviewBinding,
) : StateObserver {

    /**
     * Kind 1 gives the battery view, kind 2 the right-panel destination cell, and kind 0 the
     * left-panel estimation cell.
     */
    val batteryView: BatteryView by lazy {
        PlaceSheetCellFactory(this, 1).invoke() as BatteryView
    }

    val destinationCell: CellCoordinator by lazy {
        PlaceSheetCellFactory(this, 2).invoke() as CellCoordinator
    }

    val estimationCell: CellCoordinator by lazy {
        PlaceSheetCellFactory(this, 0).invoke() as CellCoordinator
    }

    /**
     * Any state other than Loading, errors included, counts as not loading. Such a state makes the
     * sheet draggable again and the secondary button clickable.
     */
    override fun onStateChanged(state: State<*>) {
        val isVisible = state is State.Loading

        with(binding) {
            if (isVisible) {
                // Texts are cleared only on entering loading. Other states leave the text as it
                // is.
                subtitleText.setText("")
                titleText.setText("")
                messageText.setText("")
            }

            val viewsToToggle =
                listOf<View>(
                    subtitleText,
                    titleText,
                    messageText,
                    secondaryButton,
                    batteryView,
                    warningContainer,
                )

            viewsToToggle.forEach {
                ViewUtils.setShadowVisible(it, isVisible)
            }

            bottomSheetView.setDraggable(!isVisible)
            secondaryButton.isClickable = !isVisible
        }
    }

    fun showPlace(item: PlaceRenderer?) {
        // A null item hides the destination cell and leaves its previous label, value and icon
        // untouched.
        destinationCell.setRootVisible(item != null)
        if (item != null) {
            destinationCell.setLabelText(item.title)
            destinationCell.setValueText(item.buildAddressText(binding.getRootContext()).toString())
            destinationCell.setMultiline(true)
            destinationCell.setOnClickListener(NoOpAction)
            destinationCell.setIconTint(
                io.sentry.util.ContextHelpers.themeColor(
                    android.R.attr.colorControlNormal,
                    binding.getRootContext(),
                ),
            )
            destinationCell.setIconRes(
                item.getIconResId(
                    R.drawable.transparent_circle,
                ),
            )
        }
    }
}
