/*
 * Packages an apply request as a suspendable block that hands it to the owner's action service
 * when run.
 */
package app.actions

import actionservice.ApplyRequest
import kotlinx.coroutines.CoroutineScope

class ApplyCoroutine(
    private val owner: ActionFacade.ViewModel2,
    private val request: ApplyRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.actionService.apply(request)
    }
}
