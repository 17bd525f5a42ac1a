/*
 * Reads an IntStringParcel from SafeParcel fields, taking id 2 as the int code and id 3 as the
 * string text, and skipping other ids. Without those fields, code stays 0 and text stays null.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast drops the size bits of the header and leaves the 16-bit field id to
            // compare.
            char c = (char) header;
            if (c == 2) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                text = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntStringParcel(code, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntStringParcel[i];
    }
}
