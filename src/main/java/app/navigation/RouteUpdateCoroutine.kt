/*
 * Returns a coroutine block running one refreshRoute call on the view model.
 */
package app.navigation

import kotlinx.coroutines.CoroutineScope

internal fun routeUpdateCoroutine(viewModel: NavigationViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.refreshRoute()
}
