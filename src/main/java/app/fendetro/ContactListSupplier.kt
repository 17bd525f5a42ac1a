/*
 * Supplies lazy initializers for SafetyRenderer: one maps the saved contacts to ContactInfo, and
 * the other puts the emergency number ahead of them.
 */
package app.fendetro

import app.contacts.ContactInfo

class ContactListSupplier(private val renderer: SafetyRenderer) : () -> List<ContactInfo> {

    override fun invoke(): List<ContactInfo> =
        renderer.safety.contacts
            .map(::ContactInfo)

}

// Emergency number first, followed by the saved contacts
class EmergencyContactsSupplier(private val renderer: SafetyRenderer) : () -> List<ContactInfo> {

    /**
     * Two saved contacts give three entries, with the fixed number at index 0.
     */
    override fun invoke(): List<ContactInfo> =
        (listOf(renderer.emergencyNumber) + renderer.safety.contacts)
            .map(::ContactInfo)

}
