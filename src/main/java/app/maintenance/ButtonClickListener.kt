/*
 * Handles a button click on the maintenance reminders screen, choosing its action from
 * clickAction, which is fixed at construction: 0 opens the service list, 1 opens AlmeTiaActivity,
 * and any other value asks about a reset in a dialog.
 */
package app.maintenance

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.model.TrackRegistry
import bike.cowboy.app.R.string as StringResources
import bike.cowboy.app.features.care.ibd.AlmeTiaActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import com.afollestad.materialdialogs.MaterialDialog

class ButtonClickListener(
    val fragment: MaintenanceRemindersFragment,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                for (listener in TrackRegistry.listeners) {
                    // Every registered tracker records the booking before navigation starts.
                    listener.track("action.maintenance.book")
                }
                val activity = fragment.requireActivity()
                // Default Args are sent under the extra key "args", which is the only link to
                // these arguments for whatever reads the intent.
                val args = ServiceListActivity.Args()
                val intent = Intent(AppHolder.context, ServiceListActivity::class.java)
                intent.putExtra("args", args)
                activity.startActivity(intent)
            }
            1 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(AppHolder.context, AlmeTiaActivity::class.java))
            }
            else -> {
                val dialogManager = fragment.dialogManager
                val context = fragment.requireContext()
                val alertDialog = MaterialDialog(context).apply {
                    title(2131952943)
                    message(2131952942)
                    // The positive and neutral buttons both hand the fragment to
                    // ResetActionHandler, with modes 0 and 1. The cancel button has no handler of
                    // its own.
                    positiveButton(2131952944, click = ResetActionHandler(fragment, 0))
                    neutralButton(2131952939, click = ResetActionHandler(fragment, 1))
                    negativeButton(StringResources.cby_common_cancel)
                }
                dialogManager.showDialog(alertDialog)
            }
        }
    }

}
