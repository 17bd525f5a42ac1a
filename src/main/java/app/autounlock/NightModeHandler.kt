/*
 * Serves two jobs chosen by kind: kind 0 turns a preference string into the activity's local night
 * mode, and any other kind receives an OnBackPressedCallback and decides whether back presses stay
 * intercepted or the activity closes.
 */
package app.autounlock

import androidx.appcompat.app.AppCompatDelegate
import androidx.activity.OnBackPressedCallback
import app.navigation2.FragmentFinder
import app.navigation2.BackInterceptor

class NightModeHandler(private val activity: HelpActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only the exact strings "always" and "never" force a mode; every other string
                // follows the system setting.
                activity.delegate.localNightMode = when (value as String) {
                    "always" -> AppCompatDelegate.MODE_NIGHT_YES
                    "never" -> AppCompatDelegate.MODE_NIGHT_NO
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
            else -> {
                val callback = value as OnBackPressedCallback
                // Back handling stays enabled while a fragment or the host can still consume it.
                val fm = activity.let { activity ->
                    FragmentFinder(activity).hasMatchingFragment { (it as? BackInterceptor)?.interceptBack() == true } ||
                            (activity as? BackInterceptor)?.interceptBack() == true
                }
                callback.isEnabled = fm
                // When nothing intercepts, the callback is turned off and then the activity
                // finishes itself.
                if (fm.not())
                    activity.finish()
            }
        }
    }
}
