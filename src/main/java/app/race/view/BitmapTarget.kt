/*
 * Receives image load results for a race marker avatar and stores a bitmap on the view. A loaded
 * image is used as it is, and a failed load falls back to the text drawable rendered as an
 * AVATAR_SIZE square. onStart does nothing, so the current marker stays until a result arrives.
 */
package app.race.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.ui.widgets.TextDrawable
import coil.target.Target as ImageLoadCallback

class BitmapTarget(
    private val view: RaceProgressView,
    private val drawable: TextDrawable,
    sourceView: RaceProgressView,
) : ImageLoadCallback {

    override fun onError(error: Drawable?) {
        val size = RaceProgressView.AVATAR_SIZE
        val bitmap: Bitmap = drawable.toBitmap(size, size)
        view.markerBitmap = bitmap
    }

    override fun onStart(placeholder: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // Only a BitmapDrawable result is accepted, and any other drawable type makes this cast
        // throw.
        val bitmap: Bitmap = (result as BitmapDrawable).bitmap
        view.markerBitmap = bitmap
    }
}
