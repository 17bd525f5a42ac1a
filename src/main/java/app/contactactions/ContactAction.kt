package app.contactactions

import account.UserRepository
import app.contact.language.ContactStateObserver
import app.crash.detection.CrashStatusHub
import app.safety.Contact
import app.state.StateObserver
import bike.cowboy.app.features.safety.language.ContactDetailsFragment
import bike.cowboy.coreui.completableToLiveData
import com.afollestad.materialdialogs.MaterialDialog
import livedata.observeState

/**
 * Button of the delete-contact dialog (kind 8): deletes the contact on the server, refreshes the
 * user, and tells the host once that is done.
 */
class ContactAction(
    val kind: Int,
    val fragment: ContactDetailsFragment,
    val contact: Contact,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.languageViewModel.completableToLiveData(
            CrashStatusHub.bikeServiceLazy.value.deleteCrashContact(contact.id)
                .andThen(UserRepository.signalRefresh())
        ).observeState(
            fragment.viewLifecycleOwner,
            ContactStateObserver(arrayOf<StateObserver>(fragment.loadingIndicator), fragment, contact)
        )
    }
}
