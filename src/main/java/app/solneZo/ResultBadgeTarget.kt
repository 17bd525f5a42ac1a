/*
 * Coil target that fills the opponent avatar of a SolneZoResultView. On success the loaded bitmap
 * is masked with a vector shape. On error a bundled bitmap chosen by isWin is used instead. Both
 * paths set opponentAvatarLoaded to true.
 */
package app.solneZo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoResultView
import coil.target.Target
import graphics.loadBitmap
import ui.view.maskBitmapWithVector

class ResultBadgeTarget(
    private val view: SolneZoResultView,
    private val isWin: Boolean,
    isTie: SolneZoResultView,
) : Target {
    /**
     * The view is left unchanged while loading.
     */
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {
        val bitmap = loadBitmap(
            if (isWin) 2131231226
            else 2131231227,
            view.context
        )

        view.run {
            opponentAvatarBitmap = bitmap
            opponentAvatarLoaded = true
        }
    }

    override fun onSuccess(result: Drawable) {
        // Throws ClassCastException if Coil delivers any drawable other than a BitmapDrawable.
        val bitmap = (result as BitmapDrawable).bitmap
        view.run {
            opponentAvatarBitmap = maskBitmapWithVector(view.context, bitmap)
            opponentAvatarLoaded = true
        }
    }
}
