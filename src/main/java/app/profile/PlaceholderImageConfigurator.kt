package app.profile

import app.image.ImageRequestBuilder
import bike.cowboy.app.R

class PlaceholderImageConfigurator : (ImageRequestBuilder.Builder) -> Unit {
    override fun invoke(builder: ImageRequestBuilder.Builder) {
        builder.placeholderResId = R.drawable.skeleton_gray
        // Clearing the drawable leaves the resource id as the only placeholder. Errors show the
        // same gray skeleton.
        builder.placeholderDrawable = null
        builder.setErrorRes(R.drawable.skeleton_gray)
    }

    companion object {
        /**
         * The configurator holds no state, so one shared instance serves every request.
         */
        val PLACEHOLDER =
            PlaceholderImageConfigurator()

    }
}
