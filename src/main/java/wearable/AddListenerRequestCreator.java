package wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

/**
 * Rebuilds an AddListenerRequest. Field 2 is the binder, field 3 the IntentFilter array, and
 * fields 4 and 5 are strings.
 */
public final class AddListenerRequestCreator implements Parcelable.Creator {
   public AddListenerRequestCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = LiveDataObserver.readHeader(parcel);
      IBinder binder = null;
      IntentFilter[] filters = null;
      String firstString = null;
      String secondString = null;

      // Fields may arrive in any order. A missing field leaves its variable null, and unknown ids
      // are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId == 4) {
                  firstString = LiveDataObserver.readString(header, parcel);
               } else if (fieldId != 5) {
                  LiveDataObserver.skipField(header, parcel);
               } else {
                  secondString = LiveDataObserver.readString(header, parcel);
               }
            } else {
               filters = (IntentFilter[])LiveDataObserver.readTypedArray(parcel, header, IntentFilter.CREATOR);
            }
         } else {
            binder = LiveDataObserver.readBinder(header, parcel);
         }
      }

      LiveDataObserver.ensureAtEnd(end, parcel);
      // Constructor order follows the variables, not the ids: firstString is field 4 and
      // secondString is field 5.
      return new AddListenerRequest(binder, filters, firstString, secondString);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AddListenerRequest[size];
   }
}
