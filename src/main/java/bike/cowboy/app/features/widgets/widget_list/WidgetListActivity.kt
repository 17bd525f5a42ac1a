/*
 * Hosts a WidgetListFragment in a container layout, putting it in place when the activity is
 * created.
 */
package bike.cowboy.app.features.widgets.widget_list

import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.FragmentHelpers
import widgets.WidgetListFragment

class WidgetListActivity : HelpActivity() {
  /**
   * Created on first access with no locking, so it must only be read from the main thread, as
   * onCreate does.
   */
  private val binding: ActivityContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
    A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val fragmentManager = supportFragmentManager
    // Shows the widget list in the container view
    FragmentHelpers.replaceFragment(fragmentManager, binding.fragmentContainer.id, WidgetListFragment(), false, false, false, null, 48)
  }
}
