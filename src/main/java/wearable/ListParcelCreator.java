/*
 * Decodes a ListParcel holding an int code, four booleans and a typed list whose elements
 * LazyFactoryIndex.CREATOR builds. Fields are read in whatever order they arrive, until the end
 * offset from validateObjectHeader, and unknown ids are skipped. ensureAtEnd then confirms that
 * the last field ended exactly at that offset.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        // Stays null unless field 6 is present.
        ArrayList arrayList = null;
        // Fields 2 through 5 map in order to firstFlag through fourthFlag, and each defaults to
        // false when its field is absent.
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, LazyFactoryIndex.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes code, then the four flags in field-id order, then the list from
        // field 6.
        return new ListParcel(code, firstFlag, secondFlag, thirdFlag, fourthFlag, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListParcel[i];
    }
}
