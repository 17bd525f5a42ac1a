package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.safety.Contact
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import talmeza.TalmeZaFragment

/**
 * Activity results of the safety screens; kind picks the screen that target must be.
 */
class ActivityResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // A contact picked from the crash detection overview is handed to the safety screen,
            // as if it had been chosen there; no contact leaves the overview as it is.
            else -> {
                val fragment = target as TalmeZaFragment
                val contact = result.data?.getParcelableExtra<Contact>(SafetyContactActivity.EXTRA_CONTACT) ?: return
                (fragment.requireActivity() as FendeTroActivity).onContactChosen(contact)
            }
        }
    }
}
