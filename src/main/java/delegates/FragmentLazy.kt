package delegates

import androidx.fragment.app.Fragment

/** A value of this fragment made once, on first read, on the main thread. */
@Suppress("UnusedReceiverParameter")
fun <T> Fragment.fragmentLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
