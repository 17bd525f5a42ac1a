package app.ui.actions

import androidx.appcompat.app.AppCompatActivity
import app.state.StateObserver

/** What an onboarding carousel step does when its button is pressed. */
interface StepAction {
    /** Runs the step in [activity]; its progress goes to [observers]. */
    fun execute(activity: AppCompatActivity, observers: List<StateObserver>)
}
