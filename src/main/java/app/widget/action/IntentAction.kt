package app.widget.action

import android.content.Intent
import android.os.Bundle
import androidx.glance.action.ActionParameters
import androidx.glance.action.StartActivityAction
import androidx.glance.action.actionParametersOf

/**
 * Start-activity action wrapping an intent. Parameters default to empty, while activityOptions
 * must always be passed, even as null.
 */
class IntentAction(
    val intent: Intent,

    /**
     * Parameters associated with this action instance.
     */
    override val parameters: ActionParameters = actionParametersOf(),

    /**
     * Options bundle associated with this action instance.
     */
    override val activityOptions: Bundle?,
) : StartActivityAction
