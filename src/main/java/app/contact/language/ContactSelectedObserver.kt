/*
 * Reacts to the result of a contact operation. Every state is passed to the given observers. Once
 * the state carries data, the fragment's action listener is told that the fragment's argument
 * contact was chosen.
 */
package app.contact.language

import app.state.StateObserver
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.State

class ContactSelectedObserver(
    val observers: Array<StateObserver>,
    val fragment: SafetyContactLanguageFragment
) : ((State<*>) -> Unit) {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val o = state.tryGetData()
        if (o != null) {
            val fragment: SafetyContactLanguageFragment = this.fragment
            fragment.actionListener.value.onContactChosen(fragment.args.contact)
        }
    }
}
