package app.ui.actions

import androidx.appcompat.app.AppCompatActivity

import app.state.StateObserver

internal class ClickAction(
    private val clickCallback: () -> Unit,
) : StepAction {
    /**
     * The activity and observers are unused, so no state is ever reported for this action.
     */
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
        clickCallback()
    }
}
