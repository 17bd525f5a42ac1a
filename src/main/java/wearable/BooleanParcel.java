/*
 * Serializes an int code and a boolean flag as SafeParcel fields 1 and 2, the layout that
 * BooleanParcelCreator, exposed through CREATOR, reads back.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcel.ParcelableBase;

public final class BooleanParcel extends ParcelableBase {
    public static final Parcelable.Creator<BooleanParcel> CREATOR = new BooleanParcelCreator();
    public final int code;
    public final boolean flag;

    public BooleanParcel(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Each header packs the payload size into the high 16 bits and the field id into the low
        // 16, so (4 << 16) | 1 is 0x00040001: four bytes of field 1.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(this.code);
        parcel.writeInt((4 << 16) | 2);
        // The flag goes out as int 1 or 0, which readBoolean on the reading side turns back into
        // true or false.
        parcel.writeInt(this.flag ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
