/*
 * Wraps an ActionCallback class and its parameters as a Glance Action. The companion's runCallback
 * resolves a callback class by name through reflection, builds a new instance and runs its
 * onAction.
 */
package app.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.MutableActionParameters
import androidx.glance.appwidget.action.ActionCallback

class ActionCallbackRunner(
    val actionClass: Class<out ActionCallback>,
    val parameters: ActionParameters,
) : Action {

    companion object {
        suspend fun runCallback(
            context: Context,
            actionCallbackClassName: String,
            glanceId: GlanceId,
            newParameters: MutableActionParameters,
        ) {
            val kClass = ActionCallback::class.java
            // An unknown name throws ClassNotFoundException here, before any type check.
            val actionCallbackClass: Class<*> = Class.forName(actionCallbackClassName)

            // A class that does not implement ActionCallback fails with IllegalStateException
            // before it is instantiated.
            check(kClass.isAssignableFrom(actionCallbackClass)) {
                "Provided class must implement ActionCallback."
            }

            // The class needs a no-argument constructor, and each call creates a fresh callback.
            @Suppress("UNCHECKED_CAST")
            val actionCallback: ActionCallback = (actionCallbackClass as Class<out ActionCallback>)
                .getDeclaredConstructor()
                .newInstance()

            actionCallback.onAction(context, glanceId, newParameters)
        }
    }
}
