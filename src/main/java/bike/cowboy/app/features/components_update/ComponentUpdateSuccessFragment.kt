/*
 * Shows the screen after a successful component update and wires it to three view models: update
 * status and update errors are fragment-scoped, while the component data model is shared through
 * the activity. Every LiveData observation is bound to viewLifecycleOwner, so the handlers stop
 * receiving values once the view is destroyed. The host activity must be a
 * ComponentUpdateActivity, because the fragment recolors that activity's toolbar and status bar.
 */
package bike.cowboy.app.features.components_update

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cache2.FragmentBindingDelegate
import app.componentupdate.BikeImageObserver
import componentupdate.ComponentUpdateViewModel as ComponentDataViewModel
import app.componentupdate.fetchComponentRelease
import app.componentupdate.ComponentStateRenderer
import app.componentupdate.ComponentSuccessHandler
import app.componentupdate.ComponentUpdateArgsProvider
import app.componentupdate.UpdateErrorViewModel
import app.dashboard5.ActionClickListener
import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateSuccessBinding
import bike.reset.ResetStatusViewModel
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.liveDataWithContext

class ComponentUpdateSuccessFragment : Fragment(2131558677) {
    internal val binding: CbyFragmentComponentUpdateSuccessBinding by FragmentBindingDelegate.create(
        this,
        CbyFragmentComponentUpdateSuccessBinding::bind
    )
    val argsLazy: Lazy<ComponentUpdateActivity.ArgsRelease> = lazy(ComponentUpdateArgsProvider(this))
    private val toolbar by lazy(ProgressStateProvider(this))
    
    /**
     * Scoped to this fragment, so a new instance is created when the fragment is recreated without
     * its saved store.
     */
    val updateViewModel: ResetStatusViewModel by viewModels()
    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    val dataViewModel: ComponentDataViewModel by activityViewModels()
    val stateViewModel: UpdateErrorViewModel by viewModels()
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveDataObserver.observe(updateViewModel.statusData, viewLifecycleOwner, BikeImageObserver(arrayOf(), this))
        // Accessing the shared view model creates it in the activity's store.
        dataViewModel
        // The LiveData comes from a block run through liveDataWithContext, and its results are
        // rendered by ComponentStateRenderer.
        LiveDataObserver.observe(
            liveDataWithContext(block = { fetchComponentRelease() }),
            viewLifecycleOwner,
            ComponentStateRenderer(arrayOf(), this),
        )
        binding.actionButton.setOnClickListener(ActionClickListener(this, 22))
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val toolbar1 = requireActivity() as ComponentUpdateActivity
        toolbar1.toolbar.setBackgroundColor(ContextHelpers.themeColor(2130968809, requireActivity()))
        toolbar1.toolbar.setNavigationIconTint(ContextHelpers.themeColor(2130968969, requireActivity()))
        toolbar1.toolbar.setTitleTextColor(ContextHelpers.themeColor(2130968969, requireActivity()))
        // Passes the same theme color as the toolbar background set above, so both calls agree.
        toolbar1.applyToolbarColor(
            toolbar1.toolbar,
            ContextHelpers.themeColor(2130968809, requireActivity())
        )
        // Status bar icons are made light only when the device is not in night mode.
        ActivityHelpers.setLightStatusBars(toolbar1, !ContextHelpers.isNightMode(toolbar1))
        // Adds the navigation bar height as a margin so the button is not drawn under that bar.
        binding.actionButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        
        LiveDataObserver.observe(
            stateViewModel.updateError(),
            viewLifecycleOwner,
            ComponentSuccessHandler(arrayOf(), this),
        )
        
    }
}
