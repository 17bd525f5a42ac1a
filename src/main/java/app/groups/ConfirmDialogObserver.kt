/*
 * Passes each state to every observer, then handles a group list in the state's data. An empty
 * list runs the callback at once. Otherwise a dialog names the first group and asks for
 * confirmation. The callback is wrapped in SwitchSupplier and DispatchLambda as the confirm
 * action, so it runs only when the user confirms and not on cancel.
 */
package app.groups

import app.dialog3.DialogManager
import app.dispatch3.DispatchLambda
import app.groups2.GroupRenderer
import bike.cowboy.app.R.string as StringResources
import app.scaffold.SwitchSupplier
import app.state.StateObserver
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import com.afollestad.materialdialogs.MaterialDialog

class ConfirmDialogObserver(private val observers: Array<StateObserver>,
        private val callback: () -> Any, private val fragment: LazyFactoryIndex) : (State<*>) -> Any {

  override fun invoke(state: State<*>): Any {
    for (baseObserver: StateObserver in observers) {
      baseObserver.observe(state)
    }
    // A state without data only reaches the observers.
    var data: Any? = state.tryGetData()
    if (data != null) {
      val groups = data as List<GroupRenderer>
      if (groups.isEmpty()) {
        callback()
      } else {
        val group = groups.first()
        val confirmAction = SwitchSupplier(callback, 1)
        val dialogManager: DialogManager = fragment.dialogManager()
        val host = fragment.fragment
        val dialog = MaterialDialog(host.requireActivity())
        dialog.negativeButton(StringResources.cby_common_cancel)
        dialog.title(com.google.android.libraries.navigation.internal.kd.A_2.k(
            StringResources.cby_common_ok, dialog, null, 6, R.string.cby_groups_dialog_title))
        // The message shows the first group's display name; any other groups in the list are not
        // shown.
        dialog.message(text = host.getString(R.string.lbl_volunteer_leave_message, group.displayName))
        dialog.onConfirm(action = DispatchLambda(confirmAction, 2))
        dialogManager.showDefault(dialog)
      }
    }
    return Unit
  }
}
