package clicks

import android.view.View
import app.crash.ui.CrashUiModel
import bike.cowboy.app.features.safety.crash.CrashActivity

/** The crash screen's continue button once the location is shared: shows the crash's status. */
class ActivityClickListener(
    @Suppress("unused") private val kind: Int,
    private val activity: CrashActivity,
    private val crash: CrashUiModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showStatus(crash)
    }
}
