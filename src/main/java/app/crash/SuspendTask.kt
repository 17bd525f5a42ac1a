package app.crash

import app.coroutines.PushTokenManager
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that forwards [token] to [PushTokenManager]. */
fun updatePushToken(token: String): suspend CoroutineScope.() -> Unit = {
    PushTokenManager.updatePushToken(token)
}
