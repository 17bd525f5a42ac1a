/*
 * Hosts TechnicianFragment for an appointment. The activity reads the appointment from its own
 * Args and rewraps it in the fragment's Args. During onCreate it places the fragment into the
 * container of its binding.
 */
package bike.cowboy.app.features.care.appointment.technician

import android.os.Bundle
import app.repair.data.Appointment3 as Appointment
import app.autounlock.HelpActivity
import common.activityArgs as injectArgs
import com.google.android.libraries.navigation.internal.kd.A_2
import app.fragment.ParcelableArgs
import app.ui.binding.ActivityContainerBinding
import extensions.withArgs as doWithArgs
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize

class TechnicianActivity : HelpActivity() {

    /**
     * The lazy has no locking, and its first read in onCreate builds the binding through A_2.g,
     * cast to ActivityContainerBinding.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding }
    private val args: Args by injectArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val manager = supportFragmentManager
        val containerId = bindingLazy.value.fragmentContainer.id
        val fragment = TechnicianFragment()
        fragment.doWithArgs(TechnicianFragment.Args(args.appointment))
        // Each onCreate builds a fresh fragment from the current args and passes it with the
        // container id to FragmentHelpers.replaceFragment.
        FragmentHelpers.replaceFragment(manager, containerId, fragment, false, false, false, null, 48)
    }

    @Parcelize
    data class Args(val appointment: Appointment) : ParcelableArgs
}
