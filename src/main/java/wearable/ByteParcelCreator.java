/*
 * Builds a ByteParcel from a SafeParcel-framed parcel. Fields 2 and 3 are read as single bytes and
 * field 4 as a string; any other field id is skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteParcelCreator implements Parcelable.Creator {
   public ByteParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields missing from the parcel leave these defaults: both bytes 0 and the text null.
      // Fields are matched by id, so their order in the parcel does not matter.
      byte firstByte = 0;
      byte secondByte = 0;
      String text = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId == 4) {
                  text = SafeParcelReader.createString(parcel, header);
               } else {
                  SafeParcelReader.skipUnknownField(parcel, header);
               }
            } else {
               secondByte = SafeParcelReader.readByte(parcel, header);
            }
         } else {
            firstByte = SafeParcelReader.readByte(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ByteParcel(firstByte, secondByte, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ByteParcel[size];
   }
}
