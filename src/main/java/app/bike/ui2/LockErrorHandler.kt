package app.bike.ui2

import app.core2.AppHolder
import app.beldeno.BannerData
import app.beldeno.BeldenoFactory
import app.beldeno.BeldenoPresenter
import bike.cowboy.bikecontroller.components.lock.FailedToLockException
import bike.cowboy.bikecontroller.components.lock.FailedToUnlockException

/**
 * Returns true only for lock or unlock failures, after showing a banner. Any other throwable
 * returns false and shows nothing.
 */
internal class LockErrorHandler(private val snickersInstanciator: BeldenoPresenter) :
    (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        return when (throwable) {
            is FailedToLockException -> {
                // Both branches use the same tag and differ only in the message resource.
                snickersInstanciator.show(
                    BeldenoFactory.createNeutralWithResource(
                        data = BannerData.NEUTRAL,
                        context = AppHolder.context,
                        messageRes = 2131952112,
                        snackbarTag = "tag_snickers_lock_error",
                        durationMs = 0L,
                        action = null
                    )
                )
                true
            }
            is FailedToUnlockException -> {
                snickersInstanciator.show(
                    BeldenoFactory.createNeutralWithResource(
                        data = BannerData.NEUTRAL,
                        context = AppHolder.context,
                        messageRes = 2131952113,
                        snackbarTag = "tag_snickers_lock_error",
                        durationMs = 0L,
                        action = null
                    )
                )
                true
            }
            else -> false
        }
    }

    companion object
}
