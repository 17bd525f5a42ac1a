package app.contact.language

import android.view.View
import account.UserRepository
import app.api.ApiProvider
import app.dispatch.ListContext
import app.dispatch.SelectionSupport
import livedata.observeState
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.api.requests.ContactRequest
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.toStateLiveData

class LanguageSelectionHandler(
    val fragment: SafetyContactLanguageFragment,
    val selected: Boolean
) : ((View, ListContext, LanguageItem, Int) -> Boolean) {

    /**
     * Collapses the sheet and makes the tapped language the only selection. The fragment stores it
     * and applies it.
     */
    override fun invoke(view: View, adapter: ListContext, languageItem: LanguageItem, position: Int): Boolean {
        this.fragment.getBinding().bottomSheetView.collapse()

        val selection = SelectionSupport.of(this.fragment.fastAdapter)
        selection.deselectAll()
        val itemAdapter = this.fragment.itemAdapter
        selection.select(itemAdapter.positionOf(languageItem.identifier))
        val languageModel = languageItem.language
        this.fragment.languageRenderer = languageModel
        this.fragment.updateLanguage(this.fragment.languageRenderer)

        val z = selected

        val locale = languageModel.locale
        // The update is sent only when the flag is true. It carries name, phone and the language
        // code, and refreshes the user only after the update completes.
        if (z) {
            val viewModel = this.fragment.contactViewModel.value
            val contact = this.fragment.getArgs().contact
            val language = locale.language
            val contactApi = ApiProvider.contactApi
            val request = ContactRequest(contact.fullName, contact.phoneNumber, language)
            val completable = contactApi.updateContact(contact.id, request)
            val updated = completable.andThen(UserRepository.signalRefresh())
            val data = viewModel.toStateLiveData(updated)
            // With no observers the request runs but its state changes nothing.
            val observers = arrayOf<StateObserver>()
            val viewLifecycleOwner = this.fragment.viewLifecycleOwner
            data.observeState(viewLifecycleOwner, UnitStateObserver(observers))
        }

        val language = locale.language
        val origin = this.fragment.getArgs().origin

        val registry = TrackRegistry
        for (listener in registry.listeners) {
            // This is tracked in both modes. The context is null when the args have no origin.
            listener.track("action.crash_detection.select_language", Pair("language", language), Pair("context", origin?.key))
        }
        // Returning true marks the click as handled.
        return true
    }
}
