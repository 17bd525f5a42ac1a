/*
 * Serves as the initializer for lazy values. Kind 0 looks up the CompanionDeviceManager system
 * service, and any other kind builds a new CompanionAssociator from the same activity and
 * fragment.
 */
package app.companion2

import android.companion.CompanionDeviceManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

internal class CompanionManagerFactory(
    private val kind: Int,
    private val activity: ComponentActivity?,
    private val fragment: Fragment?
) : Function0<Any> {
    override fun invoke(): Any {
        if (kind == 0){
            // Throws when both activity and fragment are null, or when the fragment is not
            // attached to an activity.
            return (activity ?: fragment!!.requireActivity()).getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        }
        else {
            return CompanionAssociator(activity, fragment)
        }
    }
}
