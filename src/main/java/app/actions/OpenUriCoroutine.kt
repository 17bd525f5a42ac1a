/*
 * Holds a URI and, when invoked inside a coroutine, asks the owner's action service to open it.
 */
package app.actions

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class OpenUriCoroutine(
    private val owner: ActionFacade.ViewModel2,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.actionService.openUri(uri)
    }
}
