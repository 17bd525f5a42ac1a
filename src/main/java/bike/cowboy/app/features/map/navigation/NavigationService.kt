/*
 * Runs a bound service whose messenger delivers incoming messages to a handler on its own
 * background thread. For each message it handles, the handler decodes a NavInfo with the
 * turn-by-turn reader, publishes it as a RouteSummary in NavigationManager's state and forwards it
 * on the app scope. A null NavInfo also stops navigation. The binder exists only after onCreate
 * has built the messenger. Destroying the service stops and shuts down navigation, then ends the
 * thread.
 */
package bike.cowboy.app.features.map.navigation

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Process
import kotlinx.coroutines.launch
import app.navigation.NavigationManager.sendNavigationInfo as NavigationInfoSender
import app.navigation.NavigationManager
import com.google.android.libraries.mapsplatform.turnbyturn.TurnByTurnManager as NavInfoReader
import com.google.android.libraries.navigation.NavInfo
import app.routing.RouteSummary
import app.core2.AppHolder.scope as appScope

class NavigationService : Service() {
    private var messenger: Messenger? = null
    private var handlerThread: HandlerThread? = null
    /**
     * Created on the first message; if the reader is null, every message yields a null NavInfo and
     * stops navigation.
     */
    private val navInfoProvider: NavInfoReader? by lazy(NavInfoReader::createInstance)

    override fun onBind(intent: Intent): IBinder? {
        // Null if onCreate has not run yet.
        return messenger?.binder
    }

    override fun onCreate() {
        val handlerThread = HandlerThread("NavInfoReceivingService", Process.THREAD_PRIORITY_DEFAULT)
        handlerThread.start()
        this.handlerThread = handlerThread

        val fromLooper: Handler = NavInfoHandler(handlerThread.getLooper())
        messenger = Messenger(fromLooper)
    }

    override fun onDestroy() {
        super.onDestroy()
        NavigationManager.stopNavigation()
        NavigationManager.shutdown()
        // Messages already due still run before the looper exits.
        handlerThread?.quitSafely()
    }

    private inner class NavInfoHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Only messages carrying a nav info bundle are handled.
            if (msg.what != 7200) return

            val navInfo: NavInfo? = navInfoProvider?.readNavInfoFromBundle(msg.data)
            // Cleared to null when no NavInfo could be read.
            NavigationManager.navigatorState.value = navInfo?.let(::RouteSummary)
            // Launched asynchronously, so sending may finish after stopNavigation below has run.
            appScope.launch {
                NavigationInfoSender(navInfo)
            }
            if (navInfo == null) {
                NavigationManager.stopNavigation()
            }
        }
    }
}
