/*
 * Suspendable block that runs the owner's action service refresh and returns its result unchanged.
 */
package app.actions

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(private val owner: ActionFacade.ViewModel2) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        owner.actionService.refresh()
}
