/*
 * Parcelable pair of an int code and an AppTheme, written in SafeParcel form and read back by
 * AppThemeParcelCreator.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.wearable.AppTheme;

import safeparcel.AbstractSafeParcelable;

public final class AppThemeParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AppThemeParcel> CREATOR = new AppThemeParcelCreator();
   public final int code;
   public final AppTheme theme;

   public AppThemeParcel(int code, AppTheme theme) {
      this.code = code;
      this.theme = theme;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // Header for field 2 is (4 << 16) | 2 = 262146: the field id 2 sits in the low 16 bits and
      // the value's byte length, 4, in the high 16 bits.
      parcel.writeInt((4 << 16) | 2);
      parcel.writeInt(this.code);
      SafeParcelWriter.writeParcelable(parcel, 3, this.theme, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
