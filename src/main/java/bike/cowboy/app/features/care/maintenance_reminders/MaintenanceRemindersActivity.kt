/*
 * Shows the maintenance reminders screen by placing a new MaintenanceRemindersFragment in the
 * container view when the activity is created. The binding is built lazily on first access, which
 * happens in onCreate after super.onCreate.
 */
package bike.cowboy.app.features.care.maintenance_reminders

import android.os.Bundle
import app.autounlock.HelpActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import app.ui.binding.ActivityContainerBinding
import io.sentry.util.FragmentHelpers
import app.maintenance.MaintenanceRemindersFragment

class MaintenanceRemindersActivity : HelpActivity() {
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so this binding must only be read from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            MaintenanceRemindersFragment(),
            false,
            false
        )
    }
}
