package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.HexBytes;

/**
 * Parcelable creator chosen by kind; the callers name kind 18, the byte payload of HexBytes, which
 * is read back from the byte array its writeToParcel writes.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 18) {
            return new HexBytes(parcel.createByteArray());
        }
        throw new IllegalStateException("No parcel creator of kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 18) {
            return new HexBytes[size];
        }
        throw new IllegalStateException("No parcel creator of kind " + kind);
    }
}
