package app.compose

import analytics.BannerActionType
import analytics.BannerCategory
import app.fenvania.BannerMapper
import app.model.TrackRegistry

/**
 * The hide callback of an in-ride banner that the dashboard's BannerCoordinator shows (kind 15):
 * when the banner goes, one hide event is sent to every listener with the banner's category and
 * type (null when their lookup finds no match) and whether the user dismissed it (false when it
 * timed out).
 */
class ComposeLambda(val kind: Int, private val coordinator: Any?, private val data: Any?) : (Any?, Any?) -> Unit {

    override fun invoke(banner: Any?, dismissed: Any?) {
        val model = (data as BannerMapper).model
        val category = BannerCategory.fromValue(model.category)
        val type = BannerActionType.fromValue(model.bannerType)
        for (listener in TrackRegistry.listeners) {
            listener.trackEvent(
                "event.in_ride_banner.hide",
                Pair("category", category?.value),
                Pair("type", type?.value),
                Pair("dismissed", dismissed == true)
            )
        }
    }
}
