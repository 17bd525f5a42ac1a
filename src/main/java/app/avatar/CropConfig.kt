/*
 * Holds the context and the crop aspect ratio, which is square unless changed.
 */
package app.avatar

import android.content.Context
import com.yalantis.ucrop.model.AspectRatio

internal class CropConfig(val context: Context) {

    var aspectRatio: AspectRatio = SQUARE_ASPECT

    companion object {
        val SQUARE_ASPECT = AspectRatio(null, 1f, 1f)
        val RATIO_16_9 = AspectRatio(null, 16f, 9f)
    }

}
