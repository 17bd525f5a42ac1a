/*
 * Captures a URI and an input event so that a coroutine launched later can pass both to the
 * owner's action service.
 */
package app.actions

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

class HandleInputCoroutine(
    private val owner: ActionFacade.ViewModel2,
    private val uri: Uri,
    private val event: InputEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.actionService.handleInput(uri, event)
    }
}
