/*
 * Sets up a Coil request so the cover icon drawable is both the loading placeholder and the
 * fallback used when the request data is null.
 */
package app.profile.edit

import bike.cowboy.app.R
import coil.request.ImageRequest

object CircleImagePlaceholderLambda : kotlin.Function1<ImageRequest.Builder, kotlin.Unit> {
    override fun invoke(setImageAsset: ImageRequest.Builder) {
        setImageAsset.placeholder(R.drawable.unified_account_setting_primary_ic_cover)
        setImageAsset.fallback(R.drawable.unified_account_setting_primary_ic_cover)
    }
}
