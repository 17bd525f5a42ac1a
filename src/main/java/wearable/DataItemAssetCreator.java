/*
 * Builds a DataItemAssetParcelable from SafeParcel field 2 as the first string and field 3 as the
 * second, skipping any other id. Either string stays null if its field is missing, and ensureAtEnd
 * checks that the reads stopped exactly at the object's end offset.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

public final class DataItemAssetCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments go in field order, 2 then 3, not in the order the locals are declared.
        return new DataItemAssetParcelable(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataItemAssetParcelable[i];
    }
}
