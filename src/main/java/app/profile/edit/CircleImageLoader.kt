/*
 * Sets up a Coil image request. The given text drawable is shown while the image loads and also
 * when the request data is null. Every request set up here shares one memory cache key, taken from
 * an AvatarAsset built with Conversions.dpToPx(200).
 */
package app.profile.edit

import app.assets.AssetReference
import coil.request.ImageRequest
import app.ui.widgets.TextDrawable

class CircleImageLoader(val placeholder: TextDrawable) :
    kotlin.Function1<ImageRequest.Builder, kotlin.Unit> {
    override fun invoke(setImageAsset: ImageRequest.Builder) {
        setImageAsset.placeholder(placeholder)
        setImageAsset.fallback(placeholder)
        setImageAsset.memoryCacheKey(AssetReference.AvatarAsset(io.sentry.vendor.Conversions.dpToPx(200)).key)
    }
}
