package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lazy value that lives as long as the fragment's current view: it is made on first read, once
 * the view exists, and dropped when that view is destroyed, so the next view makes a new one.
 */
class ViewLifecycleLazy<T>(
    private val fragment: Fragment,
    private val initializer: () -> T,
) : Lazy<T>, LifecycleEventObserver {

    private var cached: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (cached === Unset) {
                // Throws while the fragment has no view.
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                cached = initializer()
            }
            return cached as T
        }

    override fun isInitialized(): Boolean = cached !== Unset

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            cached = Unset
        }
    }

    private object Unset
}

/** A value made on first read and kept until the fragment's view is destroyed. */
fun <T> Fragment.viewLifecycleLazy(initializer: () -> T): Lazy<T> = ViewLifecycleLazy(this, initializer)

/** A value made on first read and kept until the fragment's view is destroyed. */
fun <T> Fragment.lazyView(initializer: () -> T): Lazy<T> = ViewLifecycleLazy(this, initializer)
