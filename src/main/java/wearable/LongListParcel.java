/*
 * Writes an int code, a long timestamp and a typed list as SafeParcel fields 2, 3 and 4.
 * LongListParcelCreator reads this layout back, building the list elements as ItemParcel.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcel.ParcelableBase;

import java.util.List;

public final class LongListParcel extends ParcelableBase {
    public static final Parcelable.Creator<LongListParcel> CREATOR = new LongListParcelCreator();
    public final int code;
    public final long timestamp;
    public final List entries;

    public LongListParcel(int code, long timestamp, List entries) {
        this.code = code;
        this.timestamp = timestamp;
        this.entries = entries;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        parcel.writeInt((4 << 16) | 2);
        parcel.writeInt(this.code);
        // The long field declares size 8 in the upper 16 bits, so its header is (8 << 16) | 3, or
        // 0x00080003.
        parcel.writeInt((8 << 16) | 3);
        parcel.writeLong(this.timestamp);
        // With writeNull false, a null entries list emits no field 4.
        SafeParcelWriter.writeTypedList(parcel, 4, this.entries, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
