/*
 * Debug settings screen that binds its view as a scroll binding and lazily resolves three helpers
 * from an indexed provider. Once the view exists, it observes the dashboard view model's first
 * load through a state observer tied to this fragment. Back restarts the process instead of
 * closing the screen.
 */
package app.debug

import account.settings.DashboardViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.cache2.FragmentBindingDelegate
import app.core2.AppHolder
import livedata.LiveDataObservers as LiveDataObserver
import app.navigation2.BackInterceptor
import app.settings3.FormViewModel
import app.ui.binding.ScrollBinding2
import com.jakewharton.processphoenix.ProcessPhoenix
import app.state.StateObserver
import app.dialog3.DialogManager
import app.ui.rows.CellListRenderer
import app.ui.rows.SwitchRow
import bike.cowboy.app.R

class DebugSettingsFragment : Fragment(R.layout.fragment_debug_settings), BackInterceptor {
    internal val binding: ScrollBinding2
            by FragmentBindingDelegate.bindView(this, DebugSettingsBinder.instance)
    /**
     * Each helper is fetched by index and cast on first access, so a wrong type at an index throws
     * ClassCastException then, not at construction.
     */
    internal val firstLazy = lazy { DebugSettingsProvider(this, 0).invoke() as CellListRenderer }
    internal val secondLazy = lazy { DebugSettingsProvider(this, 1).invoke() as DialogManager }
    internal val thirdLazy = lazy { DebugSettingsProvider(this, 2).invoke() as SwitchRow }

    internal val userViewModel by viewModels<DashboardViewModel>()
    internal val deviceViewModel by viewModels<BooleanStateViewModel>()
    /**
     * Unlike the two delegates above, this holds the Lazy itself, so readers must use .value.
     */
    internal val settingsViewModel = viewModels<FormViewModel>()

    // Back restarts the whole app process and consumes the event.
    override fun interceptBack(): Boolean {
        ProcessPhoenix.triggerRebirth(AppHolder.context)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, and a
        // recreated view registers anew.
        LiveDataObserver.observe(
            userViewModel.loadFirst(),
            viewLifecycleOwner,
            DebugSettingsStateObserver(emptyArray<StateObserver>(), this)
        )
    }
}
