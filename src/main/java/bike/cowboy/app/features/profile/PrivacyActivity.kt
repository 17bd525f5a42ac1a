/*
 * Hosts the privacy screen: on creation it colours the navigation bar from a theme attribute and
 * puts a new PrivacyFragment into the container of a lazily built layout binding.
 */
package bike.cowboy.app.features.profile

import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import app.privacy.PrivacyFragment

class PrivacyActivity : HelpActivity() {

    /**
     * Built on first read, which is the container lookup in onCreate; NONE skips synchronization,
     * so the binding must be read from one thread only.
     */
    private val binding: ActivityContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)

        FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, PrivacyFragment(), false, false, false, null, 48)
    }

}
