/*
 * Writes code, flags and a byte array as SafeParcel fields 1, 2 and 3, for ByteArrayParcelCreator
 * to read back.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcel.ParcelableBase;

public final class ByteArrayParcel extends ParcelableBase {
    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayParcelCreator();
    public final int code;
    public final int flags;
    public final byte[] payload;

    public ByteArrayParcel(int code, int flags, byte[] payload) {
        this.code = code;
        this.flags = flags;
        this.payload = payload;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Each int field header carries size 4 above the 16-bit field id, so field 2's header is
        // 0x00040002.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(this.code);
        parcel.writeInt((4 << 16) | 2);
        parcel.writeInt(this.flags);
        // Because the last argument is false, a null payload writes no field 3 at all, and the
        // reader then leaves payload null.
        SafeParcelWriter.writeByteArray(parcel, 3, this.payload, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
