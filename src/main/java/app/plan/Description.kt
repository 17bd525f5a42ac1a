/*
 * Parcels a description whose included Content list is written inline: title, description, the
 * list size, each Content's two strings, then purchase, note and imageUrl. DescriptionCreator
 * reads the fields in exactly this order, so any change to writeToParcel must be matched there.
 * Plan2 writes this layout at the end of its own parcel.
 */
package app.plan

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val title: String,
    val description: String,
    val included: List<Content>,
    val purchase: String,
    val note: String,
    val imageUrl: String
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeString(title)
        writeString(description)

        // list of parcelables
        val list = included
        // The size goes first so the reader knows how many Content records follow; an empty list
        // writes only 0 and no records.
        writeInt(list.size)
        for (i in list.indices) {
            list[i].writeToParcel(out, flags)
        }

        writeString(purchase)
        writeString(note)
        writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    class DescriptionCreator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            val title = parcel.readString()
            val description = parcel.readString()
            val count = parcel.readInt()
            // The count read back also sets the list's starting capacity.
            val included = ArrayList<Content>(count)
            var i = 0
            while (i != count) {
                included.add(Content.CREATOR.createFromParcel(parcel))
                i++
            }
            val purchase = parcel.readString()
            val note = parcel.readString()
            val imageUrl = parcel.readString()
            // Each !! throws NullPointerException if that string was read back as null.
            return Description(title!!, description!!, included, purchase!!, note!!, imageUrl!!)
        }

        override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = DescriptionCreator()
    }
}
