/*
 * Walks one emergency contact through create, language change and delete as a fresh rider. After
 * each step the rider is fetched again from the server, so the test checks that the crash contact
 * calls show up in the rider's safety settings and not only in their own replies.
 */
package app.crash.detection

import account.UserRepository
import app.safety.Contact
import backend.BackendTest
import bike.cowboy.api.requests.ContactRequest
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Crash detection's emergency contacts: crash/contacts, read back in the rider's safety settings. */
class EmergencyContactsBackendTest : BackendTest() {

    @Test
    fun anAddedContactIsKeptWithItsLanguageUntilRemoved() {
        newRider()
        // Reading value builds the crash service on first use.
        val api = CrashStatusHub.bikeServiceLazy.value

        // The contact screen's save (SaveContactAction)
        @Suppress("UNCHECKED_CAST")
        val contact = api.createCrashContact(ContactRequest("Grace Hopper", "+32 470 00 00 01", "en"))
            .flatMap { CrashStreamMapper.contactMapper.apply(it) as Single<Any> }
            .blockingGet() as Contact
        // The new contact must be the rider's only contact, compared by id.
        assertEquals(listOf(contact.id), refreshedRider().safety.contacts.map { it.id })

        // The language picker (LanguageSelectionHandler)
        api.updateCrashContact(contact.id, ContactRequest(contact.fullName, contact.phoneNumber, "fr"))
            .andThen(UserRepository.signalRefresh()).blockingAwait()
        assertEquals("fr", refreshedRider().safety.contacts.single().language.language)

        // The delete confirmation (ContactAction)
        api.deleteCrashContact(contact.id).andThen(UserRepository.signalRefresh()).blockingAwait()
        assertTrue(refreshedRider().safety.contacts.isEmpty())
    }
}
