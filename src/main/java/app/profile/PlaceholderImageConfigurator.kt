package app.profile

import coil.request.ImageRequest as ImageRequestBuilder
import bike.cowboy.app.R

class PlaceholderImageConfigurator : (ImageRequestBuilder.Builder) -> Unit {
    override fun invoke(builder: ImageRequestBuilder.Builder) {
        builder.placeholder(R.drawable.skeleton_gray)
        // Errors show the same gray skeleton.
        builder.error(R.drawable.skeleton_gray)
    }

    companion object {
        /**
         * The configurator holds no state, so one shared instance serves every request.
         */
        val PLACEHOLDER =
            PlaceholderImageConfigurator()

    }
}
