/*
 * Builds Handlers on the main looper, a new one on each call.
 */
package app.drawable2

import android.os.Handler
import android.os.Looper

internal val MAIN_HANDLER_FACTORY: () -> Handler = { Handler(Looper.getMainLooper()) }
