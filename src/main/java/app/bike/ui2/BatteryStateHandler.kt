/*
 * Forwards each State to every observer and, when it carries ViewersState data, writes the online
 * viewer count as decimal text into the sharing row's title; for example, 3 becomes "3".
 */
package app.bike.ui2

import talmetra.ViewersState
import app.state.StateObserver
import bike.cowboy.coreui.State

internal class BatteryStateHandler(
    private val observers: Array<StateObserver>,
    private val panel: QuickActionsPanel
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<ViewersState>()?.let {
            panel.binding.sharingRow.titleText.text = it.viewers.onlineViewerCount.toString()
        }
    }
}
