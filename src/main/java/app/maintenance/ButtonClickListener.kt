package app.maintenance

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.launch.ActivityStarter
import app.model.TrackRegistry
import bike.cowboy.app.R.string as StringResources
import bike.cowboy.app.features.care.ibd.AlmeTiaActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import buttons.DialogButtons
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog as BaseDialogFragment
import dialog.ButtonType
import texts.bindButton

class ButtonClickListener(
    val fragment: MaintenanceRemindersFragment,
    val clickAction: Int
) : View.OnClickListener {

    /**
     * clickAction 0 books a service, 1 opens service centers, and any other value shows the reset
     * dialog.
     */
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                // Every registered listener is told about the booking before the screen opens.
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.maintenance.book")
                }
                val activity = fragment.requireActivity()
                val args = ServiceListActivity.Args()
                // The intent is built on the application context but started from the fragment's
                // activity.
                val intent = Intent(AppHolder.context, ServiceListActivity::class.java)
                intent.putExtra("args", args)
                ActivityStarter.start(intent, activity)
            }
            1 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(AppHolder.context, AlmeTiaActivity::class.java))
            }
            else -> {
                val dialogManager = fragment.dialogManager.value
                val context = fragment.requireContext()
                val alertDialog = BaseDialogFragment(context).apply {
                    setText(StringResources.cby_common_cancel)
                    setConfirmText(A_2.k(StringResources.cby_common_ok, this, null, 6, 2131952943))
                    // The confirm action runs reset handler variant 0, and the neutral button runs
                    // variant 1.
                    setAction(A_2.j(2131952942, this, null, 6, 2131952944), ResetActionHandler(fragment, 0))
                    val action = 2131952939
                    neutralClickListeners.add(ResetActionHandler(fragment, 1))
                    // The neutral button is bound with the dialog's buttonTint so it matches the
                    // other buttons.
                    bindButton(DialogButtons.buttonOf(this, ButtonType.NEUTRAL), action, null, color = buttonTint)
                    setText(2131952368)
                }
                dialogManager.show(alertDialog)
            }
        }
    }

}
