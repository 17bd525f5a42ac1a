package app.fendetro

import app.safety.Contact

/**
 * A screen where a safety contact is picked: told when the shown contact changes and when the
 * user confirms one.
 */
interface ContactSelectionListener {
    fun onContactChanged(contact: Contact)

    fun onContactConfirmed(contact: Contact)
}
