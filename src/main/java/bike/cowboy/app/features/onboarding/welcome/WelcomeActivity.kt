/*
 * Hosts the onboarding welcome screen by reading its Args and replacing the contents of its
 * container layout with a WelcomeFragment. The fragment receives the same optional message, and
 * everything visible on the screen comes from that fragment.
 */
package bike.cowboy.app.features.onboarding.welcome

import android.os.Bundle
import app.autounlock.HelpActivity
import app.dashboard5.Message2
import app.fragment.ParcelableArgs
import app.ui.binding.ActivityContainerBinding
import extensions.putArgs as setArgs
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import welcome.ActivityArgsLoader

class WelcomeActivity : HelpActivity() {
 private val binding: ActivityContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
  A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
 }
 /**
  * Args are read on first access, in onCreate, and a null message is passed on unchanged.
  */
 private val args: Args by lazy(ActivityArgsLoader(this))

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  // Places the welcome fragment, carrying this activity's message, in the container
  FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id,
   WelcomeFragment().also { it.setArgs(WelcomeFragment.Args(message = args.message)) },
   false, false, false, null, 48)
 }

 /**
  * This has the same shape as WelcomeFragment.Args, so the message is copied over field for field.
  */
 @Parcelize
 data class Args(val message: Message2?) : ParcelableArgs
}
