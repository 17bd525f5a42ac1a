package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

/**
 * Reads what MessageEventParcel writes. Field 2 is the request id, 3 the path, 4 the payload and 5
 * the source node id.
 */
public final class MessageEventParcelCreator implements Parcelable.Creator {
   public MessageEventParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = LiveDataObserver.readHeader(parcel);
      int requestId = 0;
      String path = null;
      byte[] payload = null;
      String sourceNodeId = null;

      // Unknown ids are skipped. A missing field leaves requestId 0 or the reference null, and
      // these values are passed to the constructor unchanged.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId != 4) {
                  if (fieldId != 5) {
                     LiveDataObserver.skipField(header, parcel);
                  } else {
                     sourceNodeId = LiveDataObserver.readString(header, parcel);
                  }
               } else {
                  payload = LiveDataObserver.readByteArray(header, parcel);
               }
            } else {
               path = LiveDataObserver.readString(header, parcel);
            }
         } else {
            requestId = LiveDataObserver.readInt(header, parcel);
         }
      }

      LiveDataObserver.ensureAtEnd(end, parcel);
      return new MessageEventParcel(requestId, path, payload, sourceNodeId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MessageEventParcel[size];
   }
}
