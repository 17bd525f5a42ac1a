/*
 * Builds a ListParcel from a SafeParcel-framed parcel. Field 2 is the int code and field 3 a typed
 * list of ResultListener items, created with ResultListener.CREATOR.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListParcelCreator2 implements Parcelable.Creator {
   public ListParcelCreator2() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList items = null;
      // Without field 3 the list stays null rather than empty, and without field 2 the code stays
      // 0. Unknown ids are skipped.
      int code = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               items = SafeParcelReader.createTypedList(parcel, header, ResultListener.CREATOR);
            }
         } else {
            code = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ListParcel(code, items);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ListParcel[size];
   }
}
