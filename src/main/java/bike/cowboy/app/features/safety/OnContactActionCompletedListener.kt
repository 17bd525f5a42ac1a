package bike.cowboy.app.features.safety

import app.safety.Contact

/**
 * The host of the safety contact screens, told when a contact has been added or removed.
 */
interface OnContactActionCompletedListener {
    fun onContactChosen(contact: Contact)

    fun onContactRemoved(contact: Contact)
}
