/*
 * Acts as a lazy initializer whose result depends on kind. A kind of 0 returns
 * WearMessenger.nodeState. Any other value builds a new RemoteActivityHelper on the app context on
 * each call.
 */
package app.bootstrap2

import androidx.wear.remote.interactions.RemoteActivityHelper
import app.core2.AppHolder
import app.lorvitia.WearMessenger

class WearServiceLazy(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> WearMessenger.nodeState
            else -> RemoteActivityHelper(AppHolder.context)
        }
    }

    companion object {
        val dataStore = WearServiceLazy(0)
        val remoteHelper = WearServiceLazy(1)

    }
}
