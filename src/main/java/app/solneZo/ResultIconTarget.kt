/*
 * Coil target that fills the avatar of a SolneZoResultView, masking a loaded bitmap with a vector
 * shape or using a bundled bitmap picked by isWin on error. Both paths set avatarLoaded to true.
 */
package app.solneZo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoResultView
import coil.target.Target
import graphics.loadBitmap
import ui.view.maskBitmapWithVector

class ResultIconTarget(
    private val view: SolneZoResultView,
    private val isWin: Boolean,
    isTie: SolneZoResultView,
) : Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {
        val bitmap = loadBitmap(
            if (isWin) 2131231228
            else 2131231225,
            view.context
        )

        view.run {
            avatarBitmap = bitmap
            avatarLoaded = true
        }
    }

    override fun onSuccess(result: Drawable) {
        // Throws ClassCastException for drawables other than BitmapDrawable.
        val bitmap = (result as BitmapDrawable).bitmap

        view.run {
            avatarBitmap = maskBitmapWithVector(view.context, bitmap)
            avatarLoaded = true
        }
    }
}
