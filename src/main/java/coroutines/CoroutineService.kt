package coroutines

import android.app.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A Service with a coroutine scope that lives from onCreate to onDestroy; subclasses start their
 * work in [onServiceScope].
 */
abstract class CoroutineService : Service() {

    private var serviceScope: CoroutineScope? = null

    abstract fun onServiceScope(serviceScope: CoroutineScope)

    override fun onCreate() {
        super.onCreate()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        serviceScope = scope
        onServiceScope(scope)
    }

    override fun onDestroy() {
        serviceScope?.cancel()
        serviceScope = null
        super.onDestroy()
    }
}
