package app.contacts

import android.telephony.PhoneNumberUtils
import bike.cowboy.app.R.layout as LayoutIds
import app.safety.Contact
import java.util.Locale

/**
 * Value object representing contact data with formatted attributes.
 * Includes display name, formatted phone number, and source entity reference.
 */
class ContactInfo(val contact: Contact) {
    val formattedNumber: String = run {
        val countryIso = Locale.getDefault().country
        // Falls back to the raw number when formatting with the default locale's country returns
        // null.
        contact.phoneNumber.let { PhoneNumberUtils.formatNumber(it, countryIso) ?: it }
    }
    val displayName: String = contact.fullName
    /** The first letters of the first two words of the name, upper-cased, as the avatar shows them. */
    val initials: String = contact.fullName.split(' ').filter { it.isNotBlank() }.take(2)
        .joinToString("") { it.take(1).uppercase() }
    val lazyValue: Lazy<Any?> = lazy {
        LayoutIds.cby_item_cell
    }
}
