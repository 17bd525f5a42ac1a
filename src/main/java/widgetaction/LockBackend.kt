package widgetaction

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * A widget tap that needs only the context: Glance runs it through [onAction].
 */
interface LockBackend : ActionCallback {
    fun performAction(context: Context)

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) =
        performAction(context)
}
