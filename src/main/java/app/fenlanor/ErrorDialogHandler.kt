/*
 * Error callback that acts only on DfuException and returns true for it; any other throwable
 * returns false untouched. For a DfuException it first dismisses the dialog kept under "default".
 * It then builds either a code-specific message or a generic formatted one and shows a
 * MaterialDialog through the dialog manager.
 */
package app.fenlanor

import androidx.activity.ComponentActivity
import app.core2.AppHolder
import bike.cowboy.app.R.string as StringResources
import app.dialog3.DialogManager
import dfu.DfuException
import com.afollestad.materialdialogs.MaterialDialog

internal class ErrorDialogHandler(private val activity: ComponentActivity, private val dialogInstanciator: DialogManager) : Function1<Throwable, Boolean> {
  override fun invoke(throwable: Throwable): Boolean {
    if (throwable is DfuException) {
            dialogInstanciator.dismiss("default")
      // The generic text is filled from the exception's description and a "type_code" tag; for
      // example, type 2 and code 3 give "2_3".
      val message = AppHolder.context.getString(2131952639, throwable.description, "${throwable.type}_${throwable.code}")
      // Known error type/code combinations get a more specific message
      val alternativeMessage = when {
          // Branches are tested top to bottom, so type 2 with code 3 matches here before the
          // code-only cases; code 4102 maps to this same string.
          throwable.type == 2 && throwable.code == 3 -> activity.getString(2131952649)
          throwable.code == 5 -> activity.getString(2131952645)
          throwable.code == 133 -> activity.getString(2131952656)
          throwable.code == 2052 || throwable.code == 4096 -> activity.getString(2131952646)
          throwable.code == 4102 -> activity.getString(2131952649)
          else -> null
      }
      val dialog = MaterialDialog(activity).apply {
        title(StringResources.cby_common_error)
        message(StringResources.cby_common_error_default)
        positiveButton(StringResources.cby_common_ok)
          // The help button, wired to HelpAction.HELP_ACTION, appears only when no specific
          // message matched; otherwise the dialog offers just OK.
          if (alternativeMessage == null) neutralButton(2131952378) { HelpAction.HELP_ACTION(it) }
        // This second message call replaces the default set above, so the dialog shows the
        // specific message if one matched, else the formatted generic text.
        message(text = alternativeMessage ?: message)
      }

      dialogInstanciator.showIfNotShowing(dialog)
      return true
    } else {
      return false
    }
  }
}
