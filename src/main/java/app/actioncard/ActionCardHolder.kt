package app.actioncard

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import bike.cowboy.app.R

/**
 * Fills the action card inside [container]: a title, a summary, a main button and a secondary
 * text button, each running its action on click.
 */
class ActionCardHolder(
    container: View,
    actionTitle: String,
    actionSummary: String,
    actionButtonText: String,
    actionButtonOnClick: () -> Any?,
    secondaryActionText: String,
    secondaryActionOnClick: () -> Any?,
) {
    init {
        ViewCompat.requireViewById<TextView>(container, R.id.action_title).text = actionTitle
        ViewCompat.requireViewById<TextView>(container, R.id.action_summary).text = actionSummary
        ViewCompat.requireViewById<Button>(container, R.id.action_button).apply {
            text = actionButtonText
            setOnClickListener { actionButtonOnClick() }
        }
        ViewCompat.requireViewById<TextView>(container, R.id.secondary_action).apply {
            text = secondaryActionText
            setOnClickListener { secondaryActionOnClick() }
        }
    }
}
