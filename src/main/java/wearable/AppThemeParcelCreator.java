/*
 * Reads an AppThemeParcel back in the layout its writeToParcel uses: field 2 fills the code, field
 * 3 the theme, and other fields are skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.wearable.AppTheme;

public final class AppThemeParcelCreator implements Parcelable.Creator {
   public AppThemeParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      AppTheme theme = null;
      // These defaults remain when a field is absent: code 0 and a null theme. A null theme comes
      // back this way, because writeToParcel with false writes no field 3 for it.
      int code = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               theme = (AppTheme)SafeParcelReader.createParcelable(parcel, header, AppTheme.CREATOR);
            }
         } else {
            code = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AppThemeParcel(code, theme);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AppThemeParcel[size];
   }
}
