/*
 * Forwards errors to the owner's state stream as LockStateError, except NoSuchElementException and
 * IllegalStateException, which are silently dropped.
 */
package bike.state

import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException

internal class FilteredErrorForwarder(private val owner: LockController) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val noLockIsActive = it !is NoSuchElementException && it !is IllegalStateException
        if (noLockIsActive) owner.stateProcessor.onNext(LockState.LockStateError(it))
    }
}
