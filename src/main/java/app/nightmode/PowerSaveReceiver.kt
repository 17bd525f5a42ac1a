package app.nightmode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core2.AppHolder
import kotlinx.coroutines.launch

/** [BroadcastReceiver] that re-applies the stored night mode on every broadcast it receives. */
class PowerSaveReceiver : BroadcastReceiver() {
    /**
     * onReceive must return quickly, so the suspend work is launched on AppHolder.scope.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AppHolder.scope.launch { powerSaveCoroutine() }
    }
}
