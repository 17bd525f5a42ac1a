package delegates

import androidx.lifecycle.LifecycleOwner

/** A value made once, on first read, and kept for [owner]'s lifetime (see [ViewDelegates.stateView]). */
fun <T> lifecycleLazy(owner: LifecycleOwner, initializer: () -> T): Lazy<T> = ViewDelegates.stateView(owner, initializer)

/** A value made once, on first read, on the main thread. */
fun <T> lifecycleLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
