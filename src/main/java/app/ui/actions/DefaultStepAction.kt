package app.ui.actions

import androidx.appcompat.app.AppCompatActivity
import app.state.StateObserver

/** A step without an action of its own: pressing its button does nothing. */
internal class DefaultStepAction : StepAction {
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
    }
}
