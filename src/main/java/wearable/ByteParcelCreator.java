package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

/**
 * Rebuilds a ByteParcel. Fields 2 and 3 are single bytes and field 4 is a string.
 */
public final class ByteParcelCreator implements Parcelable.Creator {
   public ByteParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = LiveDataObserver.readHeader(parcel);
      byte firstByte = 0;
      byte secondByte = 0;
      String text = null;

      // Missing fields leave both bytes 0 and text null. Any other id is skipped, so the order of
      // fields in the parcel does not matter.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId == 4) {
                  text = LiveDataObserver.readString(header, parcel);
               } else {
                  LiveDataObserver.skipField(header, parcel);
               }
            } else {
               secondByte = LiveDataObserver.readByte(header, parcel);
            }
         } else {
            firstByte = LiveDataObserver.readByte(header, parcel);
         }
      }

      LiveDataObserver.ensureAtEnd(end, parcel);
      return new ByteParcel(firstByte, secondByte, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ByteParcel[size];
   }
}
