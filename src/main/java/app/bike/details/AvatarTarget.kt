package app.bike.details

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

/**
 * Puts the user's avatar on the profile row of the bike details: the initials while it loads or
 * when it fails, the loaded picture once it arrives.
 */
class AvatarTarget(
    private val startSection: BikeLockSection,
    private val placeholder: Bitmap,
    private val errorSection: BikeLockSection,
    private val fallback: Bitmap,
    private val successSection: BikeLockSection,
) : Target {
    override fun onStart(placeholder: Drawable?) {
        startSection.lockToggle.setIconBitmap(this.placeholder)
    }

    override fun onError(error: Drawable?) {
        errorSection.lockToggle.setIconBitmap(fallback)
    }

    override fun onSuccess(result: Drawable) {
        successSection.lockToggle.setIconBitmap(result.toBitmap())
    }
}
