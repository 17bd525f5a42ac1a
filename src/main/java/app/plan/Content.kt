/*
 * Holds a titled text entry and writes it to an Android Parcel as two strings, title then
 * description. ContentCreator reads them back in that same order. Description writes and reads its
 * included entries through these two paths, so both must keep the same layout.
 */
package app.plan

import android.os.Parcel
import android.os.Parcelable

data class Content(
    val title: String,
    val description: String
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeString(title)
        writeString(description)
    }

    override fun describeContents(): Int = 0

    class ContentCreator : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = ContentCreator()
    }
}
