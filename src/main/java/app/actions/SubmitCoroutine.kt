/*
 * Defers submitting a request: invoking this block inside a coroutine forwards it to the owner's
 * action service.
 */
package app.actions

import actionservice.SubmitRequest
import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(private val owner: ActionFacade.ViewModel2, private val request: SubmitRequest) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.actionService.submit(request)
    }
}
