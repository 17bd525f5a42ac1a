/*
 * Fills the language list. Every state is passed to the given observers, and a state with data is
 * treated as a list of LanguageModel. Each model is wrapped in a LanguageItem, and the result
 * replaces the contents of the fragment's item adapter.
 */
package app.contact.language

import app.state.StateObserver
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.State

class LanguageListObserver(
    val observers: Array<StateObserver>,
    val fragment: SafetyContactLanguageFragment
) : ((State<*>) -> Unit) {

    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val o = state.tryGetData()
        if (o != null) {
            // If the data is not a List, this cast throws ClassCastException.
            val list = o as List<LanguageModel>
            val itemAdapter = this.fragment.itemAdapter
            itemAdapter.setNewList(list.map { LanguageItem(it) }, false)
        }
    }
}
