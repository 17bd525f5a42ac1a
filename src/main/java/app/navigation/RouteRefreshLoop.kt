package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The first refresh is immediate. delay is a cancellation point, so cancelling routeJob ends the
 * loop.
 */
internal fun routeRefreshLoop(viewModel: NavigationViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.refreshRoute()
    // Refreshes the route every second until the job is cancelled
    while (true) {
        delay(1000L)
        viewModel.refreshRoute()
    }
}
