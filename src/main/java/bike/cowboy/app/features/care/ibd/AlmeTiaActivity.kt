/*
 * Hosts a service-centers screen. On creation it picks the status bar icon style from the
 * night-mode setting and puts a new ServiceCentersFragment into the container view. That
 * transaction is not added to the back stack.
 */
package bike.cowboy.app.features.care.ibd

import android.os.Bundle
import app.autounlock.HelpActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import app.ui.binding.ActivityContainerBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import app.almetia.ServiceCentersFragment

class AlmeTiaActivity : HelpActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status bar icons are requested only when night mode is off.
        ActivityHelpers.setLightStatusBars(this, !ContextHelpers.isNightMode(this))
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            ServiceCentersFragment(),
            addToBackStack = false
        )
    }
}
