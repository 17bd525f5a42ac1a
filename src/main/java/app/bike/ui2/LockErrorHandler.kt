/*
 * Turns lock failures into user messages. It shows a neutral message and returns true for
 * FailedToLockException or FailedToUnlockException, and returns false for any other Throwable,
 * leaving it unhandled.
 */
package app.bike.ui2

import app.core2.AppHolder
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.bikecontroller.components.lock.FailedToLockException
import bike.cowboy.bikecontroller.components.lock.FailedToUnlockException

internal class LockErrorHandler(private val snickersInstanciator: SnickersPresenter) :
    (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        return when (throwable) {
            is FailedToLockException -> {
                // Both branches use the same tag and duration; only the resource id differs
                // between the lock and unlock messages.
                snickersInstanciator.show(
                    SnickersFactory.createNeutralWithResource(
                        context = AppHolder.context,
                        resId = 2131952112,
                        tag = "tag_snickers_lock_error",
                        duration = 0L,
                        onClick = null
                    )
                )
                // True tells the caller that this throwable has been handled.
                true
            }
            is FailedToUnlockException -> {
                snickersInstanciator.show(
                    SnickersFactory.createNeutralWithResource(
                        context = AppHolder.context,
                        resId = 2131952113,
                        tag = "tag_snickers_lock_error",
                        duration = 0L,
                        onClick = null
                    )
                )
                true
            }
            else -> false
        }
    }

    companion object
}
