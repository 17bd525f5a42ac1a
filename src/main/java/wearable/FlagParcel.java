/*
 * Parcelable pair of an int code and a boolean flag, both written as fixed 4-byte SafeParcel
 * fields.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class FlagParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();
   public final int code;
   public final boolean enabled;

   public FlagParcel(int code, boolean enabled) {
      this.code = code;
      this.enabled = enabled;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // Unlike the sibling parcels, ids start at 1. The code gets header 262145 = (4 << 16) | 1
      // and the flag gets 262146; the flag is stored as 1 for true and 0 for false.
      parcel.writeInt((4 << 16) | 1);
      parcel.writeInt(this.code);
      parcel.writeInt((4 << 16) | 2);
      parcel.writeInt(this.enabled ? 1 : 0);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
