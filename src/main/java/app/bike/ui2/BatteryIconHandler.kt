/*
 * Forwards each State to every observer, then, when it carries BooleanChoice data, tints the
 * sharing row's arrow with a theme color and switches that row between its icon container and its
 * title text.
 */
package app.bike.ui2

import androidx.core.view.isGone
import androidx.core.view.isVisible
import talmetra.BooleanChoice
import app.state.StateObserver
import bike.cowboy.coreui.State
import ui.view.getRootContext

internal class BatteryIconHandler(
    private val observers: Array<StateObserver>,
    private val panel: QuickActionsPanel
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<BooleanChoice>()?.let {
            with(panel.binding) {
                sharingRow.arrowIcon.setColorFilter(io.sentry.util.ContextHelpers.themeColor(2130968873, getRootContext(this)))
                // Enabled shows the icon container and hides the title; disabled does the reverse.
                sharingRow.iconContainer.isVisible = it.enabled
                sharingRow.titleText.isGone = !it.enabled
            }
        }
    }
}
