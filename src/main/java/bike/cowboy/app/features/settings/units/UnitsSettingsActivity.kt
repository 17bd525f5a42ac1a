package bike.cowboy.app.features.settings.units

import android.os.Bundle
import app.autounlock.HelpActivity
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.settings.units.PreferredUnitsFragment
import app.ui.binding.ActivityBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers

class UnitsSettingsActivity : HelpActivity() {
  /**
   * Inflated and passed to ActivityHelpers.setContentBinding once, on first access. NONE means no locking, so use it from the
   * main thread only.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    val binding = ActivityBinding.inflate(layoutInflater)
    ActivityHelpers.setContentBinding(this, binding)
    binding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)

    // The binding is first accessed here, so inflation happens at this point.
    ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, getString(2131952027), this)
    // Same color value as the navigation bar, so the toolbar and the bar match.
    applyToolbarColor(binding.toolbar, ContextHelpers.themeColor(2130968809, this))

    io.sentry.util.FragmentHelpers.replaceFragment(
        supportFragmentManager,
        binding.fragmentContainer.id,
        PreferredUnitsFragment(),
        false,
        false,
        false,
        null,
        52
    )
  }

  // Recreation is deliberately a no-op for this screen.
  override fun recreate() {
    // ignore
  }
}
