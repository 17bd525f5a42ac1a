package listeners

import app.badges.BadgeClickHandler
import com.afollestad.materialdialogs.MaterialDialog
import bike.cowboy.app.features.safety.crash.CrashActivity

/** The crash screen's leave dialog: its exit button leaves the crash screen for home. */
class DialogButtonListener(private val activity: CrashActivity, @Suppress("unused") private val kind: Int) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        BadgeClickHandler(activity, 9).onClick(dialog.view)
    }
}
