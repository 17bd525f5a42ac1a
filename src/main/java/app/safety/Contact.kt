/*
 * Holds a safety contact with an id, name, phone number and locale, compares contacts by value,
 * and can be written to and rebuilt from an Android Parcel.
 */
package app.safety

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class Contact(
    val id: Int,
    val fullName: String,
    val phoneNumber: String,
    val language: Locale
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false

        if (id != other.id) return false
        if (fullName != other.fullName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (language != other.language) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, so contacts that are equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + fullName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + language.hashCode()
        return result
    }

    override fun toString(): String {
        return "Contact(id=$id, fullName=$fullName, phoneNumber=$phoneNumber, language=$language)"
    }

    /**
     * The write order of int, string, string, then serializable Locale must match the read order
     * in createFromParcel, or fields are read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, ix: Int) {
        parcel.writeInt(id)
        parcel.writeString(fullName)
        parcel.writeString(phoneNumber)
        parcel.writeSerializable(language)
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            // The non-null assertions fail only on a parcel that writeToParcel did not produce,
            // because the name and number are never null when written.
            return Contact(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Locale
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
