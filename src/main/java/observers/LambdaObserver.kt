package observers

import androidx.lifecycle.Observer

/**
 * Hands each value to [block]; [kind] is the index the caller registered it under.
 */
class LambdaObserver<T>(private val block: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
