package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

/**
 * Reads what DataItemParcel writes. Field 2 is the int code and field 3 is the node, read through
 * ResultListener.CREATOR.
 */
public final class DataItemParcelCreator implements Parcelable.Creator {
   public DataItemParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = LiveDataObserver.readHeader(parcel);
      ResultListener node = null;
      int code = 0;

      // Fields are read in any order up to the end from readHeader. Missing fields leave code 0
      // and node null.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               LiveDataObserver.skipField(header, parcel);
            } else {
               node = (ResultListener) LiveDataObserver.readParcelable(parcel, header, ResultListener.CREATOR);
            }
         } else {
            code = LiveDataObserver.readInt(header, parcel);
         }
      }

      LiveDataObserver.ensureAtEnd(end, parcel);
      return new DataItemParcel(code, node);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataItemParcel[size];
   }
}
