/*
 * Reads a FlagParcel back: field 1 is the int code, field 2 the flag, and any other id is skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
   public FlagParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int code = 0;
      boolean enabled = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         // The ids here are 1 and 2, matching FlagParcel.writeToParcel. A parcel without them
         // yields code 0 and false.
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               // The flag was written as the int 1 or 0, and readBoolean turns that back into true
               // or false.
               enabled = SafeParcelReader.readBoolean(parcel, header);
            }
         } else {
            code = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new FlagParcel(code, enabled);
   }

   @Override
   public final Object[] newArray(int size) {
      return new FlagParcel[size];
   }
}
