package app.fendetro

import app.safety.Contact
import bike.cowboy.app.features.safety.OnContactActionCompletedListener

/**
 * A screen where a safety contact is picked: told when the shown contact changes and when the
 * user confirms one. As the host of the contact's screen, a saved contact is the confirmed one.
 */
interface ContactSelectionListener : OnContactActionCompletedListener {
    fun onContactChanged(contact: Contact)

    fun onContactConfirmed(contact: Contact)

    override fun onContactChosen(contact: Contact) = onContactConfirmed(contact)

    override fun onContactRemoved(contact: Contact) = onContactChanged(contact)
}
