/*
 * Groups the safety settings: the contact list, the maxContact value and an emergency phone
 * number. It compares and hashes them by value.
 */
package app.safety

class Safety2(
    val contacts: List<Contact>,
    val maxContact: Int,
    val emergencyPhoneNumber: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Safety2) return false

        // List equality checks order and uses Contact.equals for each element, so the same
        // contacts in a different order compare as unequal.
        if (contacts != other.contacts) return false
        if (maxContact != other.maxContact) return false
        if (emergencyPhoneNumber != other.emergencyPhoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contacts.hashCode()
        result = 31 * result + maxContact.hashCode()
        result = 31 * result + emergencyPhoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "Safety(contacts=$contacts, maxContact=$maxContact, emergencyPhoneNumber=$emergencyPhoneNumber)"
    }

}
