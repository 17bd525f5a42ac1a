package app.ui.kit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/**
 * A [Transformation] for creating the grayscale of the given [Bitmap] source.
 */
class GrayscaleTransformation : Transformation {
   /**
    * Every instance shares this key, and equals/hashCode treat all instances as equal, so cached
    * results are shared across instances.
    */
   override val cacheKey: String = GrayscaleTransformation::class.java.name

   companion object {
      /**
       * Creates a new [ColorMatrixColorFilter] with a saturation of 0 for a grayscale source.
       */
      val GRAYSCALE_FILTER: ColorMatrixColorFilter = ColorMatrixColorFilter(
         ColorMatrix().apply {
            setSaturation(0F)
         }
      )
   }

   override fun equals(other: Any?): Boolean {
      return other is GrayscaleTransformation
   }

   override fun hashCode(): Int {
      return GrayscaleTransformation::class.java.hashCode()
   }

   override fun toString(): String {
      return "GrayscaleTransformation()"
   }

   /**
    * Maps a [Bitmap] to a grayscale [Bitmap] and recycles the source.
    */
   override suspend fun transform(
      bitmap: Bitmap,
      size: Size,
   ): Bitmap {
      val source = bitmap
      // The new bitmap has the same size and config as the source. The zero-saturation filter does
      // the conversion when drawing.
      val bitmap = Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
      Canvas(bitmap).apply {
         drawBitmap(source, 0F, 0F, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = GRAYSCALE_FILTER
         })
      }
      // The source is recycled here, so callers must not use the passed bitmap after this returns.
      source.recycle()
      return bitmap
   }
}
