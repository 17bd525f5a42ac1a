/*
 * Handles taps on the rows of the place bottom sheet, where the action number set by
 * SearchSheetUpdater decides what runs. Actions 0 and 1 open the name dialog, the second with its
 * flag set to true, and route the result through PlaceAddCallback. Action 2 hands the place to
 * onEditAddress. Action 3 and any other value build a confirmation MaterialDialog whose positive
 * button runs PlaceDeleteCallback. Every branch then calls updateSheetState on the sheet.
 */
package app.search.placeui

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import bike.cowboy.app.R.string as StringResources
import app.dialog3.DialogManager
import com.google.android.libraries.navigation.internal.kd.A_2
import places.render.PlaceRenderer

class PlaceRowClickListener(
    private val dialog: PlaceNameDialog,
    private val place: PlaceRenderer,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val onSave = PlaceAddCallback(dialog, 0)
                dialog.showNameDialog(place.place, false, onSave)
                dialog.bottomSheet.updateSheetState()
            }
            1 -> {
                val onNamed = PlaceAddCallback(dialog, 1)
                dialog.showNameDialog(place.place, true, onNamed)
                dialog.bottomSheet.updateSheetState()
            }
            2 -> {
                val onEditAddress = dialog.onEditAddress
                onEditAddress.invoke(place.place)
                dialog.bottomSheet.updateSheetState()
            }
            // Action 3 builds a confirmation with PlaceDeleteCallback type 0, so confirming sends
            // the tracking event and calls onDeleteFavorite. The dialog is shown through
            // DialogManager with the controller's instantiator.
            3 -> {
                val context = dialog.activity
                val dialogFragment = MaterialDialog(context)
                dialogFragment.negativeButton(StringResources.cby_common_cancel)
                val okLabel = StringResources.cby_common_ok
                dialogFragment.message(A_2.k(okLabel, dialogFragment, null, 6, 2131953060))
                val onDelete = PlaceDeleteCallback(dialog, place.place, 0)
                dialogFragment.positiveButton(2131952382, click = onDelete)
                val instantiator = dialog.dialogInstantiator
                DialogManager.showDefault(instantiator, dialogFragment)
                dialog.bottomSheet.updateSheetState()
            }
            else -> {
                val context = dialog.activity
                val dialogFragment = MaterialDialog(context)
                dialogFragment.negativeButton(StringResources.cby_common_cancel)
                val okLabel = StringResources.cby_common_ok
                dialogFragment.message(A_2.k(okLabel, dialogFragment, null, 6, 2131953074))
                val onDelete = PlaceDeleteCallback(dialog, place.place, 1)
                dialogFragment.positiveButton(2131952382, click = onDelete)
                val instantiator = dialog.dialogInstantiator
                DialogManager.showDefault(instantiator, dialogFragment)
                dialog.bottomSheet.updateSheetState()
            }
        }
    }
}
