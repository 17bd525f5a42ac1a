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

class DebugSettingsFragment : Fragment(R.layout.fragment_debug_settings), BackInterceptor {
    private val binding: ScrollBinding2
            by FragmentBindingDelegate.bindView(this, ScrollBinding2::bind)
    private val firstLazy = lazy { DebugSettingsProvider(this) }
    private val secondLazy = lazy { DebugSettingsProvider(this) }
    private val thirdLazy = lazy { DebugSettingsProvider(this) }

    /**
     * Each viewModels delegate scopes its model to this fragment, so the models survive
     * configuration changes.
     */
    private val debugViewModel by viewModels<DashboardViewModel>()
    private val deviceViewModel by viewModels<BooleanStateViewModel>()
    private val settingsViewModel by viewModels<FormViewModel>()

    // Back restarts the whole app process and consumes the event.
    override fun interceptBack(): Boolean {
        ProcessPhoenix.triggerRebirth(AppHolder.context)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is bound to viewLifecycleOwner, so it ends when the view is destroyed and
        // starts again with each new view; the observer gets no nested StateObservers.
        LiveDataObserver.observe(
            debugViewModel.firstFlow(),
            viewLifecycleOwner,
            DebugSettingsStateObserver(emptyArray<StateObserver>(), this)
        )
    }
}
