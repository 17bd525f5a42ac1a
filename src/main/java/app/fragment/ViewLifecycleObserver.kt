/*
 * Attaches a SheetStateObserver to the fragment's view-lifecycle-owner LiveData on ON_CREATE and
 * detaches it on ON_DESTROY, so the observeForever registration lasts exactly as long as the
 * watched lifecycle.
 */
package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dravaren.sheet.SheetStateObserver

class ViewLifecycleObserver (
    val fragment: BindingProperty<*>
) : LifecycleEventObserver {
    /**
     * Created once and kept, so removeObserver at ON_DESTROY receives the same instance that
     * observeForever registered.
     */
    val observer = SheetStateObserver(fragment, 1)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            fragment.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
        }
    }
}
