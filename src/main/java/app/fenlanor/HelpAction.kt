package app.fenlanor

import app.model.TrackRegistry
import com.afollestad.materialdialogs.MaterialDialog
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import kotlin.jvm.internal.Lambda

// Variant 0 opens the help messenger from the update error dialog; any other variant ignores its argument.
internal class HelpAction(arity: Int, private val variant: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
  /**
   * Variant 0 requires a MaterialDialog argument. Any other variant requires a Number and
   * discards the converted value.
   */
  override fun invoke(p1: Any?) {
    when (variant) {
        0 -> {
            val dialog = p1 as MaterialDialog
            // The event reaches every registered tracker before the messenger opens and the dialog
            // closes.
            for (tracker in TrackRegistry.listeners) {
                tracker.track("action.get_help", Pair("feature", null), Pair("context", "update"))
            }
            Intercom.client().present(IntercomSpace.Messages)
            dialog.dismiss()
        }
        else -> {
            (p1 as Number).toInt()
        }
    }
  }

  companion object {
     /**
      * Both shared instances take exactly one argument.
      */
     val HELP_ACTION = HelpAction(1, 0)
     val NO_OP_ACTION = HelpAction(1, 1)
  }
}
