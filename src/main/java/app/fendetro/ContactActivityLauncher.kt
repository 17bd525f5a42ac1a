/*
 * Opens the safety contact screen from the setup fragment and passes arguments marking the
 * settings entry point under the extra key args.
 */
package app.fendetro

import android.content.Intent
import app.core2.AppHolder
import app.model.CommunityFeature as EntryPoint
import bike.cowboy.app.features.safety.language.SafetyContactActivity

class ContactActivityLauncher(private val fragment: SafetySetupFragment) : () -> Unit {

    override fun invoke() {
        val args = SafetyContactActivity.Args(EntryPoint.SETTINGS)
        val context = AppHolder.context
        val intent = Intent(context, SafetyContactActivity::class.java)
        intent.putExtra("args", args)
        fragment.startActivity(intent)
    }

}
