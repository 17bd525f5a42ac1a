/*
 * Reconstructs a LongListParcel by reading field 2 as code, field 3 as the long timestamp and
 * field 4 as a list of ItemParcel elements, skipping other ids. The loop stops at the end offset
 * from validateObjectHeader, and ensureAtEnd fails the read if the last field overshot or stopped
 * short.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class LongListParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        // Stays zero when field 3 is absent.
        long timestamp = 0;
        // Stays null when field 4 is missing, which is how a null entries list arrives.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, header, ItemParcel.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LongListParcel(code, timestamp, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LongListParcel[i];
    }
}
