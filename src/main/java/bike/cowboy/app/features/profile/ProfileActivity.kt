/*
 * Hosts the account settings screen and meets ComponentType by handing out a
 * CompanionDeviceManager taken from a lazy value. On creation it colours the navigation bar from a
 * theme attribute and puts an AccountSettingsFragment into the container of a lazily built
 * binding.
 */
package bike.cowboy.app.features.profile

import account.settings.AccountSettingsFragment
import account.ComponentType
import android.companion.CompanionDeviceManager
import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import app.dispatch8.DelegatingLambda
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers

class ProfileActivity : HelpActivity(), ComponentType {

    private val binding: ActivityContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    /**
     * Computed once, on the first read of companionDeviceManager, by a DelegatingLambda tied to
     * this activity; later reads reuse the same result.
     */
    private val fragmentLazy = lazy(DelegatingLambda(this, 16))

    /**
     * The lazy value is cast on every read, so a result of another type makes each read throw
     * ClassCastException.
     */
    override val companionDeviceManager: CompanionDeviceManager
        get() = fragmentLazy.value as CompanionDeviceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)

        FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, AccountSettingsFragment(), false, false, false, null, 48)
    }

}
