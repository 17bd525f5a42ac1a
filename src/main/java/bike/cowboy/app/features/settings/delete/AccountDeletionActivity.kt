/*
 * Hosts AccountDeletionFragment: onCreate passes a new instance to
 * FragmentHelpers.replaceFragment, aimed at the container of a lazily built binding.
 */
package bike.cowboy.app.features.settings.delete

import android.os.Bundle
import app.accountdeletion.AccountDeletionFragment
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2

class AccountDeletionActivity : HelpActivity() {
  /**
   * Built without locking on first read, in onCreate; keep access on the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    io.sentry.util.FragmentHelpers.replaceFragment(
        supportFragmentManager,
        binding.fragmentContainer.id,
        AccountDeletionFragment(),
        false,
        false,
        false,
        null,
        52
    )
  }
}
