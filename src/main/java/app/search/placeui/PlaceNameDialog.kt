package app.search.placeui

import android.text.InputType
import androidx.activity.ComponentActivity
import bike.cowboy.app.databinding.SearchPlaceSheetBinding as SearchBinding
import app.model.MapNavigationSource
import bike.cowboy.app.R.string as CowboyStrings
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.views.BottomSheetView
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import com.afollestad.materialdialogs.input.input
import app.dialog3.DialogManager

class PlaceNameDialog(
    @JvmField val bottomSheet: BottomSheetView,
    @JvmField val binding: SearchBinding,
    @JvmField val activity: ComponentActivity,
    @JvmField val dialogInstantiator: DialogManager
) {

    lateinit var onDeleteFavorite: (Place) -> Unit
    lateinit var onDeleteHistory: (Place) -> Unit
    lateinit var onEditAddress: (Place) -> Unit
    lateinit var onNavigate: (Place, MapNavigationSource) -> Unit
    lateinit var onAdd: (Place, String) -> Unit

    /**
     * Title and prefill depend on isUserDefined: the user label for user-defined places, otherwise
     * the place name.
     */
    fun showNameDialog(place: Place, isUserDefined: Boolean, callback: (Place, String) -> Unit) {
        val dialog = AppDialog(activity)
        dialog.negativeButton(CowboyStrings.cby_common_cancel)
        dialog.positiveButton(CowboyStrings.cby_common_ok)

        dialog.title(if (isUserDefined) 2131953061 else 2131953054)
        dialog.positiveButton(2131952361)
        val label: String? = if (isUserDefined) place.userLabel.toString() else place.name
        // A null label is treated as empty, so there is no prefill and the positive button starts
        // disabled. The label is handed to callback only when the positive button is pressed.
        dialog.input(
            hintRes = 2131953055,
            prefill = label ?: "",
            // Single-line short text rather than multi-line free text.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE,
            waitForPositiveButton = true,
            allowEmpty = false,
        ) { _, text -> callback(place, text.toString()) }
        // Shown last, so the input and its buttons are all in place before the user sees the
        // dialog.
        dialogInstantiator.showDialog(dialog)
    }
}
