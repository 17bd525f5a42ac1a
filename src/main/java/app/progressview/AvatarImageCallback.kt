/*
 * Receives the avatar image result for an AvatarProgressDrawer. On success or error it stores a
 * bitmap in the drawer's avatarBitmap, then invalidates the drawer's parent view so the next draw
 * picks it up.
 */
package app.progressview

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.ui.widgets.TextDrawable
import coil.target.Target as ImageLoadCallback
import androidx.core.graphics.drawable.toBitmap

internal class AvatarImageCallback(
    private val owner: AvatarProgressDrawer,
    private val imageRequest: TextDrawable,
    parentDrawer: AvatarProgressDrawer
) : ImageLoadCallback {
  override fun onStart(drawable: Drawable?) {}

  override fun onSuccess(drawable: Drawable) {
        // The cast requires the loader to deliver a BitmapDrawable; any other drawable type throws
        // here.
        owner.avatarBitmap = (drawable as BitmapDrawable).bitmap
    owner.parentView.invalidate()
  }

  override fun onError(drawable: Drawable?) {
        // On failure the initials drawable is rasterized at ICON_SIZE square and used as the
        // avatar instead.
        owner.avatarBitmap = imageRequest.toBitmap(
            AvatarProgressDrawer.ICON_SIZE,
            AvatarProgressDrawer.ICON_SIZE
      )

    owner.parentView.invalidate()
  }
}
