/*
 * Rebuilds EventParams from a parcel written by EventParams.writeToParcel. It reads field headers
 * until the end position taken from the object header, then checks that the parcel stopped exactly
 * there.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new EventParams[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If field 2 never appears, the bundle stays null and EventParams is built around a null
        // bundle.
        Bundle bundle = null;
        int readObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped using the size in their header, so fields this
                    // reader doesn't know are passed over.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readObjectHeader);
        return new EventParams(bundle);
    }
}
