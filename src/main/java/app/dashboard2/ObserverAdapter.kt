package app.dashboard2

import androidx.lifecycle.Observer

/**
 * Lets a function value observe LiveData: every change is handed to [function]. [kind] only tells
 * the call sites apart and does not change what happens.
 */
class ObserverAdapter<T>(
    private val function: (T) -> Unit,
    private val kind: Int,
) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters around the same function are equal, so removing an observer by a new adapter
     * works.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && other.function == function

    override fun hashCode(): Int = function.hashCode()
}
