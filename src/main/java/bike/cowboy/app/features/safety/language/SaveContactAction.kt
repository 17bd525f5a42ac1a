/*
 * Acts as a dialog callback that saves the fragment's contact as a crash-detection contact. It
 * first sends a tracking event to each registered listener, then builds a ContactRequest from the
 * contact's name, its formatted phone number and the chosen language. The request's result goes
 * through CrashStreamMapper and ItemMapper and is observed by ContactSavedObserver, with the
 * fragment's loadingIndicator passed along.
 */
package bike.cowboy.app.features.safety.language

import android.telephony.PhoneNumberUtils
import app.contacts.ItemMapper
import app.crash.detection.CrashStatusHub as CrashDetectionService
import app.contact.language.ContactSelectedObserver as ContactSavedObserver
import io.reactivex.rxjava3.core.Single
import app.crash.detection.CrashStreamMapper
import livedata.observeState as observeWith
import app.model.TrackRegistry
import bike.cowboy.api.requests.ContactRequest
import com.afollestad.materialdialogs.MaterialDialog
import app.state.StateHandler
import app.state.StateObserver
import java.util.Locale

class SaveContactAction(private val fragment: ContactDetailsFragment) :
    (MaterialDialog) -> Unit {
    /**
     * This reads fragment.languageRenderer, so it must only be invoked after the fragment's
     * onViewCreated has run.
     */
    override fun invoke(dialog: MaterialDialog) {
        val integer = fragment.args.contact.id
        // When no listeners are registered, nothing is tracked, but the request below is still
        // sent.
        for (listener in TrackRegistry.listeners) {
            listener.track(
                "action.crash_detection.add_contact",
                Pair("contact_id", integer)
            )
        }

        // formatNumber yields null for a number it cannot format, and the number is then sent
        // as entered. The language falls back to the device's.
        fragment.languageViewModel.singleToLiveData(
            CrashDetectionService.bikeServiceLazy.value.createCrashContact(
                ContactRequest(
                    fragment.args.contact.fullName,
                    PhoneNumberUtils.formatNumber(
                        fragment.args.contact.phoneNumber,
                        Locale.getDefault().country
                    ) ?: fragment.args.contact.phoneNumber,
                    fragment.languageRenderer.locale.language ?: Locale.getDefault().getLanguage()
                )
            ).flatMap { CrashStreamMapper.contactMapper.apply(it) as Single<Any> }.map(ItemMapper.TO_CONTACT_INFO),
            null,
            null
        ).observeWith(
            fragment.viewLifecycleOwner,
            ContactSavedObserver(arrayOf<StateObserver>(fragment.loadingIndicator), fragment)
        )
    }
}
