package bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import io.sentry.util.ContextHelpers

/** Draws [drawable] into a new bitmap of the given size in pixels. */
fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap = drawable.toBitmap(width, height)

/** Draws the drawable resource [drawableRes] into a new bitmap of its own size. */
fun drawableToBitmap(@DrawableRes drawableRes: Int, context: Context): Bitmap = ContextHelpers.drawable(drawableRes, context).toBitmap()
