/*
 * Reads a SingleIntParcel whose only recognized field is id 2, an int code; every other field is
 * skipped by its declared size. Code stays 0 if field 2 never appears, and a repeated field 2
 * keeps the last value.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (((char) header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Confirms that the loop stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SingleIntParcel(code);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SingleIntParcel[i];
    }
}
