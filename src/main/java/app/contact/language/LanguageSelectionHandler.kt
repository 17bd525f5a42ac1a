/*
 * Handles a tap on a language row in the bottom sheet. It collapses the sheet, moves the single
 * selection to the tapped row, and stores and binds the tapped language on the fragment. When
 * built with selected true, it also sends the contact's name, phone number and new language code
 * to the server, followed by a user refresh. In both modes it sends a tracking event with the
 * chosen language and the context the screen was opened from.
 */
package app.contact.language

import android.view.View
import account.UserRepository
import app.crash.detection.CrashStatusHub
import com.mikepenz.fastadapter.IAdapter as ListContext
import com.mikepenz.fastadapter.select.getSelectExtension
import livedata.observeState
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.api.requests.ContactRequest
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.completableToLiveData as toStateLiveData

class LanguageSelectionHandler(
    val fragment: SafetyContactLanguageFragment,
    val selected: Boolean
) : ((View?, ListContext<LanguageItem>, LanguageItem, Int) -> Boolean) {

    override fun invoke(view: View?, adapter: ListContext<LanguageItem>, languageItem: LanguageItem, position: Int): Boolean {
        this.fragment.binding.bottomSheetView.collapse()

        val selection = this.fragment.fastAdapter.getSelectExtension()
        // Clearing the selection before selecting makes the list behave as single choice.
        selection.deselect()
        val itemAdapter = this.fragment.itemAdapter
        selection.select(itemAdapter.getAdapterPosition(languageItem.identifier))
        val languageModel = languageItem.model
        this.fragment.languageRenderer = languageModel
        this.fragment.bindLanguageRenderer(this.fragment.languageRenderer)

        val z = selected

        // The locale's language gives the ISO language code, for example "fr" for a French locale,
        // and that code is sent and tracked.
        val locale = languageModel.locale
        if (z) {
            val viewModel = this.fragment.contactViewModel
            val contact = this.fragment.args.contact
            val language = locale.language
            val contactApi = CrashStatusHub.bikeServiceLazy.value
            val request = ContactRequest(contact.fullName, contact.phoneNumber, language)
            val completable = contactApi.updateCrashContact(contact.id, request)
            // andThen starts the refresh only after the update completes, so a failed update skips
            // the refresh.
            val updated = completable.andThen(UserRepository.signalRefresh())
            val data = viewModel.toStateLiveData(updated)
            val observers = arrayOf<StateObserver>()
            val viewLifecycleOwner = this.fragment.viewLifecycleOwner
            // With an empty observer array, no loading or error view is attached to this request
            // here.
            data.observeState(viewLifecycleOwner, UnitStateObserver(observers))
        }

        val language = locale.language
        val origin = this.fragment.args.context

        val registry = TrackRegistry
        for (listener in registry.listeners) {
            // This is tracked in both modes, with the context the screen was opened from.
            listener.track("action.crash_detection.select_language", Pair("language", language), Pair("context", origin.trackingContext))
        }
        // Returning true reports the click as handled.
        return true
    }
}
