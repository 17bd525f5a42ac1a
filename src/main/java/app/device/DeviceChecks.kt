package app.device

import android.provider.Settings
import app.core.AppContext

object DeviceChecks {
    /** Firebase Test Lab devices carry this system setting. */
    fun isTestDevice(): Boolean =
        Settings.System.getString(AppContext.context().contentResolver, "firebase.test.lab") == "true"
}
