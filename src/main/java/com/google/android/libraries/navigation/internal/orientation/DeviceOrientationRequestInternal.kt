/*
 * Bundles a device orientation request with a list of clients and a tag, and writes them to a
 * Parcel as a header-framed record of numbered fields. Equality checks all three fields, while the
 * hash uses only the request. The companion holds an empty client list, a default-built request
 * and the Parcelable.Creator that Android uses for this type.
 */
package com.google.android.libraries.navigation.internal.orientation

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.navigation.internal.deviceorientation.DeviceOrientationRequest
import com.google.android.libraries.navigation.internal.deviceorientation.DeviceOrientationRequestBuilder
import com.google.android.libraries.navigation.internal.safeparcel.AbstractParcelable
import com.google.android.libraries.navigation.internal.safeparcel.ParcelWriter

/**
 * Parcelable wrapper around a device orientation request together with its clients and tag.
 */
class DeviceOrientationRequestInternal(
    val deviceOrientationRequest: DeviceOrientationRequest,
    val clients: List<Any>,
    val tag: String
) : AbstractParcelable() {
    override fun equals(other: Any?): Boolean =
        other is DeviceOrientationRequestInternal &&
            deviceOrientationRequest == other.deviceOrientationRequest &&
            clients == other.clients &&
            tag == other.tag

    /**
     * Hashing only the request still agrees with equals, because equal objects have equal
     * requests. Objects that differ only in clients or tag collide.
     */
    override fun hashCode(): Int = deviceOrientationRequest.hashCode()

    override fun toString(): String =
        "DeviceOrientationRequestInternal[" +
            "deviceOrientationRequest=$deviceOrientationRequest, " +
            "clients=$clients, " +
            "tag='$tag']"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // beginHeader returns the offset that finishHeader needs once all fields are written. The
        // ids 1, 2 and 3 tag the request, the clients and the tag inside that header.
        val off = ParcelWriter.beginHeader(dest)
        ParcelWriter.writeParcelable(dest, 1, deviceOrientationRequest, flags)
        ParcelWriter.writeList(dest, 2, clients)
        ParcelWriter.writeString(dest, 3, tag)
        ParcelWriter.finishHeader(dest, off)
    }

    companion object {
        @JvmField
        internal val EMPTY_CLIENTS: List<Any> = emptyList()

        @JvmField
        internal val DEFAULT_REQUEST = DeviceOrientationRequestBuilder().build()

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceOrientationRequestInternal> = RaceLevel()
    }
}
