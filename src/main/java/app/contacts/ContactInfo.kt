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
        val languageCode = Locale.getDefault().language
        // Falls back to the raw number when formatting with the default locale's language returns
        // null.
        contact.phoneNumber.let { PhoneNumberUtils.formatNumber(it, languageCode) ?: it }
    }
    val displayName: String = contact.fullName
    val lazyValue: Lazy<Any?> = lazy {
        LayoutIds.cby_item_cell
    }
}
