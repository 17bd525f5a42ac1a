/*
 * Runs one troubleshooting step on click, chosen by the action code fixed at construction and
 * ignoring the clicked view. Codes 0 and 1 restart the app process through ProcessPhoenix, 2 and 3
 * open the system Bluetooth settings, and 4 and 5 ask the host activity's presenter to show the
 * reset screen. Any other code opens a help article through a VIEW intent.
 */
package app.troubleshooting

import android.content.Intent
import android.net.Uri
import android.view.View

import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingFragment

import com.jakewharton.processphoenix.ProcessPhoenix

class TroubleshootingClickListener(private val fragment: TroubleshootingFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> ProcessPhoenix.triggerRebirth(fragment.requireActivity())
            1 -> ProcessPhoenix.triggerRebirth(fragment.requireActivity())
            2 -> {
                val intent = Intent()
                intent.action = "android.settings.BLUETOOTH_SETTINGS"
                fragment.startActivity(intent)
            }
            3 -> {
                val intent = Intent()
                intent.action = "android.settings.BLUETOOTH_SETTINGS"
                fragment.startActivity(intent)
            }
            // requireActivity throws if the fragment is detached, and the cast throws a
            // ClassCastException unless the host is a TroubleshootingActivity.
            4 -> (fragment.requireActivity() as TroubleshootingActivity).presenter.showResetScreen()
            5 -> (fragment.requireActivity() as TroubleshootingActivity).presenter.showResetScreen()
            else -> {
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://help.example/articles/riding-without-a-smartphone")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
        }
    }
}
