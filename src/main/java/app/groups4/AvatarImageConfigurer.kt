package app.groups4

import app.image.ImageRequestBuilder
import io.sentry.vendor.DensityUtils
import kotlin.jvm.functions.Function1

/**
 * Avatar options: a resource placeholder and a square size of 48 dp, converted to pixels.
 */
val AvatarImageConfigurer = object :

    Function1<ImageRequestBuilder.Builder, Unit> {


    override fun invoke(p1: ImageRequestBuilder.Builder) {
        p1.placeholderResId = 2131231095
        p1.placeholder = null
        val sizePx = DensityUtils.dpToPx(48)
        p1.size(sizePx, sizePx)
    }
}
