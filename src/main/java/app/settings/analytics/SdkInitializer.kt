/*
 * Builds an SDK configuration from the lowercased current environment name plus fixed values, then
 * looks up a default core entry in a shared registry under its lock. If that entry already exists,
 * it logs and does nothing else; being a Function0, it runs through invoke().
 */
package app.settings.analytics

import android.util.Log
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import app.drawing.AppUtils
import app.keyevent.ViewFinder
import app.startup.EnvironmentManager

class SdkInitializer private constructor() : Function0<Unit> {
    override fun invoke() {
        // The lowercasing turns an environment named PRODUCTION into "production".
        val env     = EnvironmentManager.currentEnvironment.name.lowercase()
        val builder = vd.c_2.a_2(
            ViewFinder.decode("cHViZGQ4MTYzMjc3OGJiNmY0NzM4MmVmZjhkMGYxYzllMDA="),
            env,
            "playStore",
            "Android App",
        )

        // * Configure SDK
        builder.f = vd.c_2.c_3.a(builder.f, null, null, od.c_2.EU1, 1790)
        // This must come after the line above so the configuration picks up the replaced f.
        val configuration = vd.c_2(builder.f, builder.a, builder.b, builder.c, builder.d, builder.g, builder.e)

        // * Initialise core
        val appContext = AppHolder.context
        val registry   = od.b_2.a
        // Locking the registry keeps this lookup atomic against other code that synchronizes on
        // the same object.
        synchronized(registry) {
            if (registry.b.get("_dd.sdk_core.default") != null) {
                AppUtils.log(od.Pd_placeholder(), 0, null, null, null, 0)
            }
        }
    }
}
