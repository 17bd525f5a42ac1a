/*
 * Reacts to the result of removing a contact. Every state is passed to the given observers, and a
 * state with data tells the fragment's action listener that the contact fixed at construction was
 * removed.
 */
package app.contact.language

import app.safety.Contact
import app.state.StateObserver
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.State

class ContactStateObserver(
    val observers: Array<StateObserver>,
    val fragment: SafetyContactLanguageFragment,
    val contact: Contact
) : ((State<*>) -> Unit) {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val o = state.tryGetData()
        if (o != null) {
            this.fragment.actionListener.value.onContactRemoved(contact)
        }
    }
}
