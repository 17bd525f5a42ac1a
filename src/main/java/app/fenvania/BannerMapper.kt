/*
 * Turns one banner model into snickers display data. Colors come from theme attributes chosen by
 * the model's category, and a click is wired to the caller's action callback. Each call to
 * createBanner rebuilds everything from the held model and the context passed in.
 */
package app.fenvania

import android.content.Context
import app.banner2.Banner2
import app.banner2.BannerAction2
import app.core.AbstractContextHolder
import app.lambdas.DispatchingLambda
import app.beldeno.BannerData
import app.beldeno.SnickersFactory
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers

/**
 * Builds the snickers data shown for a banner model.
 */
class BannerMapper(
    val model: Banner2,
) : AbstractContextHolder() {

    fun createBanner(
        context: Context,
        action: (BannerAction2) -> Any?,
    ): BannerData {
        val model = model

        // The builder key joins bannerType, category and title with no separator, and the display
        // duration is taken from the model.
        val builder = SnickersFactory.SnickersBuilder(
            "${model.bannerType}${model.category}${model.title}",
            model.durationInMillis,
        )

        // "trip_sharing" and "battery" have their own attributes, and any other category,
        // including an unknown one, uses the info attributes. The attribute is resolved against
        // the given context, so the color follows that context's theme.
        val backgroundColor = when (model.category) {
            "trip_sharing" -> R.attr.beldenoDravaRenBackground
            "battery" -> R.attr.beldenoBatteryBackground
            else -> R.attr.beldenoInfoBackground
        }.let { ContextHelpers.themeColor(it, context) }

        val textColor = when (model.category) {
            "trip_sharing" -> R.attr.beldenoDravaRenText
            "battery" -> R.attr.beldenoBatteryText
            else -> R.attr.beldenoInfoText
        }.let { ContextHelpers.themeColor(it, context) }

        builder.apply {
            this.backgroundColor = backgroundColor
            this.textColor = textColor
            text = model.title
            subtitle = model.body
            // The model's priority is converted with toInt() for the builder.
            priority = model.priority.toInt()
            // A click passes the banner's action to the callback.
            onClick = { DispatchingLambda(action, this@BannerMapper)() }
        }
        // The data is read only after every property above has been set on the builder.
        return builder.snickers
    }
}
