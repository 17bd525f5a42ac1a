package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawing.LiveDataObserver;

import com.google.android.gms.wearable.AppTheme;

/**
 * Reads what AppThemeParcel writes. Field 2 is the code and field 3 is the theme, read through
 * AppTheme.CREATOR.
 */
public final class AppThemeParcelCreator implements Parcelable.Creator {
   public AppThemeParcelCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = LiveDataObserver.readHeader(parcel);
      AppTheme theme = null;
      int code = 0;

      // Reads until the end position from readHeader. Unknown ids are skipped, and missing fields
      // leave code 0 and theme null.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               LiveDataObserver.skipField(header, parcel);
            } else {
               theme = (AppTheme)LiveDataObserver.readParcelable(parcel, header, AppTheme.CREATOR);
            }
         } else {
            code = LiveDataObserver.readInt(header, parcel);
         }
      }

      LiveDataObserver.ensureAtEnd(end, parcel);
      return new AppThemeParcel(code, theme);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AppThemeParcel[size];
   }
}
