/*
 * Parcelable pair of an int code and a ResultListener. writeToParcel emits them as SafeParcel
 * fields 2 and 3, which DataItemParcelCreator reads back.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class DataItemParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataItemParcel> CREATOR = new DataItemParcelCreator();
    public final int code;
    public final ResultListener node;

    public DataItemParcel(int code, ResultListener node) {
        this.code = code;
        this.node = node;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // 262146 = (4 << 16) | 2: field id 2 with a 4-byte payload, followed by the code itself.
        parcel.writeInt((4 << 16) | 2);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeParcelable(parcel, 3, this.node, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
