/*
 * Base callback for loaded bitmaps; the inherited handler throws a NullPointerException, so
 * subclasses override onBitmapLoaded.
 */
package app.image;

import android.graphics.Bitmap;

public class BitmapTarget {
   public void onBitmapLoaded(Bitmap bitmap) {
      throw null;
   }
}
