/*
 * Builds a lookup table indexed by ImageView.ScaleType ordinal, mapping CENTER to 1 and
 * CENTER_CROP to 2 and leaving every other type at 0.
 */
package app.image;

import android.widget.ImageView;

public abstract class ScaleTypeLookup {
   public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

   static {
      // Sized from values(), so every ordinal is a valid index; a missing constant leaves its slot
      // at 0 instead of failing class loading.
      int[] ordinals = new int[ImageView.ScaleType.values().length];
      try {
         ordinals[ImageView.ScaleType.CENTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // Constant missing on this platform version.
      }
      try {
         ordinals[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         // Constant missing on this platform version.
      }
      $SwitchMap$android$widget$ImageView$ScaleType = ordinals;
   }
}
