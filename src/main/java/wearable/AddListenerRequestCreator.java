/*
 * Rebuilds an AddListenerRequest from a SafeParcel-framed parcel. Field 2 is a binder, field 3 an
 * IntentFilter array, and fields 4 and 5 are strings; any other field is skipped, so fields
 * missing from the parcel stay null.
 */
package wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AddListenerRequestCreator implements Parcelable.Creator {
   public AddListenerRequestCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      IBinder binder = null;
      IntentFilter[] filters = null;
      String firstString = null;
      String secondString = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header, and the cast to char keeps exactly those
         // bits. Fields are matched by id, so they may arrive in any order.
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId == 4) {
                  firstString = SafeParcelReader.createString(parcel, header);
               } else if (fieldId != 5) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  secondString = SafeParcelReader.createString(parcel, header);
               }
            } else {
               filters = (IntentFilter[])SafeParcelReader.createTypedArray(parcel, header, IntentFilter.CREATOR);
            }
         } else {
            binder = SafeParcelReader.readIBinder(parcel, header);
         }
      }

      // Fails if reading did not stop exactly at the object's declared end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AddListenerRequest(binder, filters, firstString, secondString);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AddListenerRequest[size];
   }
}
