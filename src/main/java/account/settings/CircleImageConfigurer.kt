/*
 * Configures a Coil image request so the loaded image is cropped to a circle, with the given
 * TextDrawable shown while loading and on error.
 */
package account.settings

import app.assets.AssetReference
import coil.request.ImageRequest
import app.ui.widgets.TextDrawable
import coil.transform.CircleCropTransformation
import io.sentry.vendor.Conversions

class CircleImageConfigurer(
    private val style: TextDrawable,
    private val holder: CircleImageBinding,
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.placeholder(style)
        builder.error(style)
        // The memory cache key comes from a 200dp avatar asset reference, not from the request
        // data, so every request configured here shares one cache entry.
        builder.memoryCacheKey(AssetReference.AvatarAsset(size = Conversions.dpToPx(200)).key)
        builder.transformations(CircleCropTransformation())
    }
}
