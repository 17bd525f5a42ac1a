/*
 * Builds a new Contact for a fixed number with id -1, using the number as both name and phone.
 */
package app.fendetro

import app.safety.Contact
import java.util.Locale

object EmergencyNumberSupplier : () -> Contact {

    override fun invoke(): Contact {
        val number = "112"
        return Contact(id = -1, fullName = number, phoneNumber = number, language = Locale.getDefault())
    }

}
