/*
 * Shows AdvancedSettingsFragment in a single container: onCreate colours the navigation bar from
 * the theme, then passes the fragment to FragmentHelpers.replaceFragment, aimed at the binding's
 * fragment container.
 */
package bike.cowboy.app.features.settings.advanced

import android.os.Bundle
import app.autounlock.HelpActivity
import app.dispatch3.AdvancedSettingsFragment
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.ContextHelpers

class AdvancedSettingsActivity : HelpActivity() {
  /**
   * Built on first read, in onCreate, with no locking, so touch it only on the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)

    io.sentry.util.FragmentHelpers.replaceFragment(
        supportFragmentManager,
        binding.fragmentContainer.id,
        AdvancedSettingsFragment(),
        false,
        false,
        false,
        null,
        52
    )
  }
}
