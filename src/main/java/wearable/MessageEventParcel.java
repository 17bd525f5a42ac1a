/*
 * Message event that crosses process boundaries: a request id, a path, a byte payload and the
 * sending node's id. These are written as SafeParcel fields 2 to 5 and read back by
 * MessageEventParcelCreator.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;
import wearableapi.MessageEvent;

public final class MessageEventParcel extends AbstractSafeParcelable implements MessageEvent {
    public static final Parcelable.Creator<MessageEventParcel> CREATOR = new MessageEventParcelCreator();
    public final int requestId;
    public final String path;
    public final byte[] payload;
    public final String sourceNodeId;

    public MessageEventParcel(int requestId, String path, byte[] payload, String sourceNodeId) {
        this.requestId = requestId;
        this.path = path;
        this.payload = payload;
        this.sourceNodeId = sourceNodeId;
    }

    @Override
    public final String toString() {
        // The text shows the payload's size, not its bytes: a 3-byte payload gives size=3 and a
        // null payload gives size=null.
        byte[] payload = this.payload;
        String size = (payload == null ? "null" : Integer.valueOf(payload.length)).toString();
        return com.google.android.libraries.navigation.internal.kd.A_2.o(new StringBuilder("MessageEventParcelable[")
                .append(this.requestId).append(","), this.path, ", size=", size, "]");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 2 is written by hand as header 262146 = (4 << 16) | 2, then the request id. The
        // path, payload and source node id follow as fields 3, 4 and 5.
        parcel.writeInt((4 << 16) | 2);
        parcel.writeInt(this.requestId);
        SafeParcelWriter.writeString(parcel, 3, this.path, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.payload, false);
        SafeParcelWriter.writeString(parcel, 5, this.sourceNodeId, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
