/*
 * Listens to a lifecycle and, only on ON_DESTROY, sets the binding held by the given
 * BindingProperty to null; every other event is ignored.
 */
package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleClearer (val fragment: BindingProperty<*>) : LifecycleEventObserver  {
    override fun onStateChanged(source: LifecycleOwner,
                                event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY)
            fragment.binding = null
    }
}
