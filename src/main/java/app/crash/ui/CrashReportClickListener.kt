package app.crash.ui

import android.view.View
import bike.cowboy.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A click that explains the view it is set on; kind picks the explanation. Kind 2 (and any other)
 * is the profile's radar chart.
 */
class CrashReportClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> MaterialAlertDialogBuilder(view.context)
                .setTitle(R.string.profile_radar_info_title)
                .setMessage(R.string.profile_radar_info_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
