package app.profile.edit

import app.image.ImageRequestBuilder

object CircleImagePlaceholderLambda : kotlin.Function1<ImageRequestBuilder.Builder, kotlin.Unit> {
    override fun invoke(setImageAsset: ImageRequestBuilder.Builder) {
        setImageAsset.placeholderRes = R.drawable.unified_account_setting_primary_ic_cover
        // Cleared so only the cover resource is set as the placeholder.
        setImageAsset.placeholderDrawable = null
        setImageAsset.fallbackRes(R.drawable.unified_account_setting_primary_ic_cover)
    }
}
