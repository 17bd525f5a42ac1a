/*
 * Represents a titled list of GetReadyItem entries that can be both Java-serialized and parcelled.
 * Its parcel form is the title, then an item count, then each item's own parcel data.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

 data class GetReady(
    val title: String,
    val listItems:List<GetReadyItem>
    ): Serializable,Parcelable{

     constructor(parcel: Parcel) : this(
         parcel.readString()!!,
         mutableListOf<GetReadyItem>().apply {
             val count = parcel.readInt()
             for (i in 0 until count) add(GetReadyItem.CREATOR.createFromParcel(parcel))
         }
     )

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(title)
         parcel.writeInt(this.listItems.size)
         this.listItems.forEach {
             it.writeToParcel(parcel,flags)
         }
     }

     override fun describeContents(): Int {
         return 0
     }

     /**
      * Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR
      * field that Android looks up when unparcelling.
      */
     companion object CREATOR : Parcelable.Creator<GetReady> {
         override fun createFromParcel(parcel: Parcel): GetReady {
             return GetReady(parcel)
         }

         override fun newArray(size: Int): Array<GetReady?> {
             return arrayOfNulls(size)
         }
     }
}
