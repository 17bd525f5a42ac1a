/*
 * Sets up every avatar image request with a placeholder resource and a square size, using
 * Conversions.dpToPx(48) for both width and height.
 */
package app.groups4

import coil.request.ImageRequest
import io.sentry.vendor.Conversions

val AvatarImageConfigurer = object :

    Function1<ImageRequest.Builder, Unit> {


    override fun invoke(p1: ImageRequest.Builder) {
        p1.placeholder(2131231095)
        val sizePx = Conversions.dpToPx(48)
        p1.size(sizePx, sizePx)
    }
}
