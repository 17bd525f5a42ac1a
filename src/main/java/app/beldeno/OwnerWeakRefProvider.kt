/*
 * Each call returns a new WeakReference to the same owner. Both kind branches build an identical
 * reference, so kind does not change the result.
 */
package app.beldeno

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class OwnerWeakRefProvider(
    private val owner: LifecycleOwner,
    private val kind: Int,
) : () -> WeakReference<LifecycleOwner> {

    override fun invoke(): WeakReference<LifecycleOwner> {
        return when (kind) {
            0 -> {
                WeakReference(owner)
            }
            else -> {
                WeakReference(owner)
            }
        }
    }
}
