package app.onboarding.carousel

import androidx.annotation.StringRes
import app.assets.AssetReference
import app.auth.lambdas.UserRenderer
import app.core2.AppHolder
import bike.cowboy.app.R
import carousel.CarouselStep

/**
 * One page of the setup carousel: the texts, the video and placeholder image of [step] for the
 * bike of [device]. The video and image are the SKU's assets named after the step.
 */
class CarouselStepItem(
    val device: UserRenderer,
    val step: CarouselStep,
) {
    val isLastStep: Boolean = step == CarouselStep.DONE

    @StringRes
    val title: Int = when (step) {
        CarouselStep.THEFT_ALERT -> R.string.cby_onboarding_features_theft_title
        CarouselStep.CRASH_DETECTION -> R.string.cby_onboarding_features_crash_title
        CarouselStep.AUTO_UNLOCK -> R.string.cby_onboarding_features_auto_unlock_title
        CarouselStep.COMMUNITY -> R.string.cby_onboarding_features_leaderboard_title
        CarouselStep.STRAVA -> R.string.cby_onboarding_features_strava_title
        CarouselStep.DONE -> R.string.cby_onboarding_features_done_title
    }

    /** The last page names the bike. */
    val body: String = when (step) {
        CarouselStep.THEFT_ALERT -> AppHolder.context.getString(R.string.cby_onboarding_features_theft_content)
        CarouselStep.CRASH_DETECTION -> AppHolder.context.getString(R.string.cby_onboarding_features_crash_content)
        CarouselStep.AUTO_UNLOCK -> AppHolder.context.getString(R.string.cby_onboarding_features_auto_unlock_content)
        CarouselStep.COMMUNITY -> AppHolder.context.getString(R.string.cby_onboarding_features_leaderboard_content)
        CarouselStep.STRAVA -> AppHolder.context.getString(R.string.cby_onboarding_features_strava_content)
        CarouselStep.DONE -> AppHolder.context.getString(
            R.string.cby_onboarding_features_done_content_format,
            device.bikeRenderer?.nickname() ?: "",
        )
    }

    /** Shown while the page's feature is off. */
    @StringRes
    val primaryButtonText: Int = when (step) {
        CarouselStep.THEFT_ALERT -> R.string.cby_onboarding_features_theft_button
        CarouselStep.AUTO_UNLOCK -> R.string.cby_onboarding_features_auto_unlock_button
        CarouselStep.STRAVA -> R.string.cby_onboarding_features_strava_button_disabled
        CarouselStep.DONE -> R.string.cby_onboarding_features_done_button
        CarouselStep.CRASH_DETECTION, CarouselStep.COMMUNITY -> R.string.cby_common_enable
    }

    /** Shown once the page's feature is on. */
    @StringRes
    val secondaryButtonText: Int = when (step) {
        CarouselStep.THEFT_ALERT -> R.string.cby_onboarding_features_theft_disable_button
        CarouselStep.CRASH_DETECTION -> R.string.cby_onboarding_features_crash_button_disable
        CarouselStep.AUTO_UNLOCK -> R.string.cby_onboarding_features_auto_unlock_button_disable
        CarouselStep.COMMUNITY -> R.string.cby_onboarding_features_leaderboard_button_disable
        CarouselStep.STRAVA -> R.string.cby_onboarding_features_strava_button_enabled
        CarouselStep.DONE -> R.string.cby_onboarding_features_done_button
    }

    private val sku: String? = device.bikeRenderer?.sku()

    /** The page's video; none without a bike SKU. */
    val videoSource: AssetReference? =
        sku?.let { AssetReference.SkuResourceAsset(it, "carousel_${step.name.lowercase()}.mp4") }

    /** The image shown until the video plays; none without a bike SKU. */
    val placeholderSource: AssetReference? =
        sku?.let { AssetReference.SkuResourceAsset(it, "carousel_${step.name.lowercase()}.webp") }
}
