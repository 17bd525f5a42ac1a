/*
 * Wraps a Safety model with derived contact lists and a display title. The lists are built lazily
 * by the supplier objects, which read back through this instance.
 */
package app.fendetro

import app.contacts.ContactInfo
import app.core2.AppHolder
import app.safety.Contact
import app.safety.Safety2 as Safety
import strings.StringUtils
import bike.cowboy.app.R

data class SafetyRenderer(val safety: Safety) {

    val contacts: List<ContactInfo> by lazy(ContactListSupplier(this))

    val emergencyNumber: Contact by lazy(EmergencyNumberSupplier)

    val allContacts: List<ContactInfo> by lazy(EmergencyContactsSupplier(this))

    init {
        // Resolves the contact list right away
        contacts.size
    }

    val name: String? = safety.emergencyPhoneNumber

    /**
     * When no emergency phone number is set, the emergency service text fills the title format
     * instead.
     */
    val title: String = AppHolder.context.getString(R.string.cby_settings_safety_title,
        name ?: StringUtils.getString(R.string.cby_settings_emergencyservice_body, "getString(...)"))

}
