/*
 * Reads a MessageEventParcel back in the layout its writeToParcel uses: field 2 is the request id,
 * 3 the path, 4 the payload bytes and 5 the source node id.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MessageEventParcelCreator implements Parcelable.Creator {
   public MessageEventParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int requestId = 0;
      String path = null;
      byte[] payload = null;
      // A field missing from the parcel keeps its default here: 0 for the id and null for the
      // rest. A null string or array on the writing side arrives this way.
      String sourceNodeId = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId != 4) {
                  if (fieldId != 5) {
                     // Unknown ids are skipped, so a parcel with extra fields still decodes.
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     sourceNodeId = SafeParcelReader.createString(parcel, header);
                  }
               } else {
                  payload = SafeParcelReader.createByteArray(parcel, header);
               }
            } else {
               path = SafeParcelReader.createString(parcel, header);
            }
         } else {
            requestId = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new MessageEventParcel(requestId, path, payload, sourceNodeId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MessageEventParcel[size];
   }
}
