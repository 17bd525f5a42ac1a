package background

import app.stream.DravaRenManager

/**
 * Suspends until stopSharing returns, so it can only be called from a coroutine.
 */
internal suspend fun SuspendAction() {
    DravaRenManager.stopSharing()
}
