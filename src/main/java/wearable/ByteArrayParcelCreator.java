/*
 * Reads a ByteArrayParcel field by field until the end offset taken from the object header. It
 * maps id 1 to code, id 2 to flags and id 3 to payload, and skips every other id. ensureAtEnd then
 * rejects a body whose fields overran or fell short of that offset.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int flags = 0;
        int code = 0;
        // Stays null when field 3 is absent, which matches what ByteArrayParcel writes for a null
        // payload.
        byte[] payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                flags = SafeParcelReader.readInt(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                payload = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ByteArrayParcel(code, flags, payload);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ByteArrayParcel[i];
    }
}
