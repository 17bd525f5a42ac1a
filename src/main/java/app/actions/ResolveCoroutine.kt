/*
 * Holds a resolve request and, when run as a coroutine block, passes it to the owner's action
 * service.
 */
package app.actions

import actionservice.ResolveRequest
import kotlinx.coroutines.CoroutineScope

class ResolveCoroutine(
    private val owner: ActionFacade.ViewModel2,
    private val request: ResolveRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.actionService.resolve(request)
    }
}
