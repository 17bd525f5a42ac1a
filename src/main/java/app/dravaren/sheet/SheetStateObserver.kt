package app.dravaren.sheet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.fragment.BindingProperty
import app.fragment.ViewLifecycleClearer

/**
 * Type 0: restarts the sharing state observation after sharing was enabled,
 * otherwise: attaches a lifecycle clearer to the emitted owner.
 */
class SheetStateObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Passing true skips the content-sheet branch; each call adds a further observer of
            // the sharing preference.
            0 -> (target as ShareOnboardingSheet).tripSharingBottomSheetCoordinator.observeSharingState(true)
            else -> (value as LifecycleOwner?)?.lifecycle?.addObserver(ViewLifecycleClearer(target as BindingProperty<*>))
        }
    }
}
