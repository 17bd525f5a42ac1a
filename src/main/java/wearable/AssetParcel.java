/*
 * Parcelable pair of an int code and a ParcelFileDescriptor, written as SafeParcel field 2 for the
 * code and field 3 for the descriptor.
 */
package wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class AssetParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AssetParcel> CREATOR = new AssetParcelCreator();
   public final int code;
   public final ParcelFileDescriptor fileDescriptor;

   public AssetParcel(int code, ParcelFileDescriptor fileDescriptor) {
      this.code = code;
      this.fileDescriptor = fileDescriptor;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // The field 2 header is (4 << 16) | 2 = 262146: id 2 in the low 16 bits, a 4-byte length in
      // the high 16 bits. The raw int follows it.
      parcel.writeInt((4 << 16) | 2);
      parcel.writeInt(this.code);
      SafeParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
