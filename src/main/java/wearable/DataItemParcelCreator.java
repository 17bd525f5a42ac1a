/*
 * Reads a DataItemParcel written by DataItemParcel.writeToParcel. Field 2 goes into the code and
 * field 3 into a ResultListener through its CREATOR; other fields are skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataItemParcelCreator implements Parcelable.Creator {
   public DataItemParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields leave a null node and code 0. A null node on the writing side emits no field
      // 3, so it arrives here as null.
      ResultListener node = null;
      int code = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               node = (ResultListener) SafeParcelReader.createParcelable(parcel, header, ResultListener.CREATOR);
            }
         } else {
            code = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new DataItemParcel(code, node);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataItemParcel[size];
   }
}
