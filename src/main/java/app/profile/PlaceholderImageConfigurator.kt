/*
 * Gives a Coil request the gray skeleton drawable as its placeholder while the image loads.
 */
package app.profile

import coil.request.ImageRequest
import bike.cowboy.app.R

class PlaceholderImageConfigurator : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.placeholder(R.drawable.skeleton_gray)
        // Errors show the same gray skeleton.
        builder.error(R.drawable.skeleton_gray)
    }

    /**
     * One shared instance; the configurator has no fields, so it can be reused.
     */
    companion object {
        val PLACEHOLDER =
            PlaceholderImageConfigurator()

    }
}
