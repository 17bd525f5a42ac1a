/*
 * Forwards each state to the observers. Once a state carries data, it reports the payload through
 * onActionDone and then opens QrCodeScannerActivity in a cleared new task.
 */
package app.accountdeletion

import android.content.Intent
import app.core2.AppHolder
import app.dashboard5.Message2
import app.util.BleScanner
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class QrScannerLaunchHandler(
    private val observers: Array<StateObserver>,
    private val settings: SettingsDialogs,
    private val payload:String
) : ((State<*>) -> Unit) {
    override fun invoke(state: State<*>) {
        for (c in observers) c.onStateChanged(state)
        val c=state.tryGetData()
            if (c!=null){
                // The data is expected to be Unit. Any other type makes the cast throw before
                // onActionDone runs.
                val k = c as Unit
                settings.onActionDone(payload)
                val activity = settings.fragment.requireActivity()

                val args = QrCodeScannerActivity.Args(
                    Message2.SecondaryMessage(settings.fragment.getString(2131952133)),
                )

                val intent = Intent(AppHolder.context, QrCodeScannerActivity::class.java)
                intent.putExtra("args", args)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinishAffinity(activity, intent)

            }

    }
    
}
