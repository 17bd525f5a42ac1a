/*
 * Bitmap loading settings in which only the hardware-bitmap flag can vary; equals compares that
 * flag, and toString prints it after fixed values for the other options.
 */
package app.image;

import java.util.Locale;

public final class BitmapLoadingOptions {
   /**
    * Defaults to false and is the only field, so it alone decides whether two instances are equal.
    */
   public boolean enableHardwareBitmap = false;

   public BitmapLoadingOptions() {
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof BitmapLoadingOptions) {
         BitmapLoadingOptions options = (BitmapLoadingOptions)other;
         if (this.enableHardwareBitmap == options.enableHardwareBitmap) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      Locale locale = Locale.ENGLISH;
      // The cache, downsample and center-crop entries and the three zero sizes are constants that
      // follow no field, so a new instance prints "...centerCrop=false,
      // enableHardwareBitmap=false]" and two instances differ only in the last entry.
      String useBitmapCache = Boolean.toString(true);
      String downsample = Boolean.toString(true);
      String centerCrop = Boolean.toString(false);
      String hardwareBitmap = Boolean.toString(this.enableHardwareBitmap);
      StringBuilder builder = new StringBuilder("[BitmapLoadingOptions: useBitmapCache=");
      builder.append(useBitmapCache);
      builder.append(", bitmapContainerSize=");
      builder.append(0);
      builder.append(", targetWidth=");
      builder.append(0);
      builder.append(", targetHeight=");
      builder.append(0);
      builder.append(", downsample=");
      builder.append(downsample);
      builder.append(", centerCrop=");
      builder.append(centerCrop);
      builder.append(", enableHardwareBitmap=");
      builder.append(hardwareBitmap);
      builder.append("]");
      return builder.toString();
   }
}
