package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache2.FragmentBindingDelegate;

import parcel.ParcelableBase;

public final class ByteArrayParcel extends ParcelableBase {
    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayParcelCreator();
    public final int code;
    public final int flags;
    public final byte[] payload;

    public ByteArrayParcel(int code, int flags, byte[] payload) {
        this.code = code;
        this.flags = flags;
        this.payload = payload;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Ids 1, 2 and 3 must stay in step with ByteArrayParcelCreator, which reads code, flags
        // and payload by these ids.
        int start = FragmentBindingDelegate.beginObject(20293, parcel);
        // The 4 is the byte size of the int that follows.
        FragmentBindingDelegate.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        FragmentBindingDelegate.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        FragmentBindingDelegate.writeByteArray(parcel, 3, this.payload);
        FragmentBindingDelegate.finishObject(start, parcel);
    }
}
