/*
 * Shows this app's own widgets as swipeable pages. It sets up the toolbar and bar colours, asks
 * AppWidgetManager for providers installed by this package, and hands them to a pager. The pager's
 * adapter builds one WidgetItemFragment per provider, and a tab layout is linked to the pager as
 * its indicator.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cache2.FragmentBindingDelegate
import extensions.withArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import com.google.android.material.tabs.TabLayoutMediator
import io.sentry.util.ContextHelpers
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.view.getRootContext

internal class WidgetListFragment : Fragment(2131558737) {

  private val binding by FragmentBindingDelegate.viewBinding(this, WidgetListBindingFactory.bindingFactory)

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    ToolbarController(
        binding.toolbar, HomeButtonStyle.ARROW, getString(2131952035),
        requireActivity()
    )

    // The same theme attribute colours the toolbar, the status bar and the navigation bar.
    binding.toolbar.setBackgroundColor(
        ContextHelpers.themeColor(
            2130968809,
            requireContext()
        )
    )

    requireActivity().window.statusBarColor =
      ContextHelpers.themeColor(2130968809, requireContext())

    requireActivity().window.navigationBarColor =
      ContextHelpers.themeColor(2130968809, requireContext())

    // A null profile asks for providers in the current user's profile.
    val widgetList = AppWidgetManager
      .getInstance(binding.getRootContext())
      .getInstalledProvidersForPackage(binding.getRootContext().packageName, null)

    val adapter = WidgetPagerAdapter(requireActivity(), widgetList)

    binding.pager.adapter = adapter
    // Keeps one page on each side of the visible page built off screen.
    binding.pager.offscreenPageLimit = 1

    // Links the tabs to the pager pages: one unlabelled tab per page, shown as a page indicator.
    TabLayoutMediator(binding.layout, binding.pager) { _, _ -> }
      .attach()
  }

  inner class WidgetPagerAdapter(
      activity: FragmentActivity,
      val widgets: List<AppWidgetProviderInfo>
  ) : FragmentStateAdapter(this@WidgetListFragment.childFragmentManager, this@WidgetListFragment.viewLifecycleOwner.lifecycle) {
    // One page per widget provider
    override fun createFragment(position: Int): Fragment {
      val fragment = WidgetItemFragment()

      // Attaches the Args under the key that ArgsProvider reads.
      withArgs(fragment, WidgetItemFragment.Args(widgets[position]))

      return fragment
    }

    /**
     * An empty provider list gives no pages and no tabs.
     */
    override fun getItemCount() = widgets.size
  }
}
