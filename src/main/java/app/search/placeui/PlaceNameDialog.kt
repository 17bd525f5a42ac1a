package app.search.placeui

import actions.BoundAction
import android.text.InputType
import androidx.activity.ComponentActivity
import app.ui.binding.SearchBinding
import bike.cowboy.app.features.search.SearchPlaceCallback
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.views.BottomSheetView
import callbacks.PlaceLabelCallback
import common.CowboyStrings
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import dialogactions.DialogActions
import dialogcallbacks.DialogCallbacks
import dialogcore.AppDialog
import dialogcore.DialogButton
import dialoginput.InputTextChangeHandler
import dialoglisteners.ShowListenerDispatcher
import app.dialog3.DialogManager
import tasks.DialogHook
import app.textwatch.ActivationTextWatcher
import viewhelpers.ViewHelper
import dialoginput.R as InputR

class PlaceNameDialog(
    @JvmField val bottomSheet: BottomSheetView,
    @JvmField val binding: SearchBinding,
    @JvmField val activity: ComponentActivity,
    @JvmField val dialogInstanciator: DialogManager
) {

    @JvmField var secondNotificationRequest: NotificationRequest2? = null
    @JvmField var thirdNotificationRequest: NotificationRequest2? = null
    @JvmField var firstNotificationRequest: NotificationRequest2? = null
    @JvmField var searchPlaceCallback: SearchPlaceCallback? = null
    @JvmField var tradeInViewModel: TradeInViewModel? = null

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
        var label: String? = if (isUserDefined) place.userLabel.toString() else place.name
        val inputCallback = PlaceLabelCallback(callback, place)

        // Input view as custom content of the dialog
        dialog.config["md.custom_view_no_vertical_padding"] = false
        dialog.view.contentLayout.addCustomView(InputR.layout.md_dialog_stub_input, null, false, false, false)
        dialog.preShowListeners.add(DialogHook(dialog, 15))
        // Ensures a positive button exists before the click action below is attached to it.
        if (!DialogActions.hasActionButtons(dialog)) {
            dialog.positiveButton(android.R.string.ok)
        }
        dialog.positiveButton(click = BoundAction(24, dialog, inputCallback))
        val dialogContext = dialog.windowContext
        dialogContext.resources
        val inputField = dialog.getInputField()
        // A null label is treated as empty, so there is no prefill and the positive button starts
        // disabled.
        if (label == null) {
            label = ""
        }
        // Prefill the input with the current label
        if (label.length > 0) {
            inputField.setText(label)
            val showListeners = dialog.showListeners
            showListeners.add(BoundAction(25, inputField, label))
            if (dialog.isShowing) {
                DialogCallbacks.invokeAll(showListeners, dialog)
            }
            // Routes the dialog's single show callback to every listener in showListeners.
            dialog.setOnShowListener(ShowListenerDispatcher(dialog))
        }
        val positive = DialogButton.POSITIVE
        // Confirming is allowed at first only when the initial label is non-empty.
        DialogActions.setPositiveButtonEnabled(dialog, label.length > 0)

        val resources = dialogContext.resources
        val hintedField = dialog.getInputField()
        dialog.getInputLayout().setHint(resources.getString(2131953055))
        // Single-line short text rather than multi-line free text.
        hintedField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
        ViewHelper.applyTextColors(hintedField, dialogContext, InputR.attr.md_color_content, InputR.attr.md_color_hint)
        val mainTypeface = dialog.bodyFont
        // bodyFont may be null; the field then keeps its default typeface.
        if (mainTypeface != null) {
            hintedField.typeface = mainTypeface
        }
        val watchedField = dialog.getInputField()
        val textChangeHandler = InputTextChangeHandler(dialog, false, null, true, inputCallback)
        watchedField.addTextChangedListener(ActivationTextWatcher(textChangeHandler, 3))
        // Shown last, so the prefill, listeners and watcher are all in place before the user sees
        // the dialog.
        dialogInstanciator.show(dialog)
    }
}
