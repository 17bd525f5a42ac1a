/*
 * Parcelable release description that pairs a Component with its version name and release notes.
 * writeToParcel and CREATOR must keep the same field order: the component as a Serializable, then
 * versionName, then releaseNotes.
 */
package app.update

import android.os.Parcel
import android.os.Parcelable

data class ReleaseInfo(
  val component: Component,
  val versionName: String,
  val releaseNotes: String,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // Component is Serializable rather than Parcelable, so it is written with writeSerializable.
    dest.writeSerializable(component)
    dest.writeString(versionName)
    dest.writeString(releaseNotes)
  }

  /**
   * Same layout as a data-class toString, but prefixed "Release" instead of the class name.
   */
  override fun toString(): String {
    val joiner = StringBuilder()
    joiner.append("Release(component=")
    joiner.append(component)
    joiner.append(", versionName=")
    joiner.append(versionName)
    joiner.append(", releaseNotes=")
    joiner.append(releaseNotes)
    joiner.append(")")
    return joiner.toString()
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ReleaseInfo> {
      // Reads the fields back in the order writeToParcel wrote them.
      override fun createFromParcel(parcel: Parcel): ReleaseInfo = ReleaseInfo(
        component = parcel.readSerializable() as Component,
        versionName = parcel.readString()!!,
        releaseNotes = parcel.readString()!!,
      )

      override fun newArray(size: Int): Array<ReleaseInfo?> = arrayOfNulls(size)
    }

  }

}
