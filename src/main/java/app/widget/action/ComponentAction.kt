package app.widget.action

import android.content.ComponentName
import androidx.glance.action.Action as BroadcastAction

/**
 * Action holding an intent action string and an optional component.
 *
 * @param action intent action
 * @param component (optional) component name
 */
class ComponentAction(
    val action: String,
    val component: ComponentName? = null,
) : BroadcastAction
