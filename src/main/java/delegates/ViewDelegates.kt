package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Lazy values scoped to a fragment's view, see [ViewLifecycleLazy]. */
object ViewDelegates {

    @JvmStatic
    fun <T> viewLifecycleLazy(fragment: Fragment, initializer: () -> T): Lazy<T> =
        ViewLifecycleLazy(fragment, initializer)

    @JvmStatic
    fun <T> viewLazy(fragment: Fragment, initializer: () -> T): Lazy<T> =
        ViewLifecycleLazy(fragment, initializer)

    @JvmStatic
    fun <T> lazyView(fragment: Fragment, initializer: () -> T): Lazy<T> =
        ViewLifecycleLazy(fragment, initializer)

    @JvmStatic
    fun <T> lazyService(fragment: Fragment, initializer: () -> T): Lazy<T> =
        ViewLifecycleLazy(fragment, initializer)

    /** For an activity, whose views live as long as the activity: made once, on first read. */
    @JvmStatic
    fun <T> stateView(owner: LifecycleOwner, initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE, initializer)

    /** Runs [action] each time a view of the fragment is destroyed; callable before the view exists. */
    @JvmStatic
    fun onDestroyView(fragment: Fragment, action: () -> Unit) {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        action()
                    }
                }
            })
        }
    }
}
