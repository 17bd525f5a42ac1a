package app.onboarding.carousel

import androidx.viewpager2.widget.ViewPager2
import app.model.TrackRegistry
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import carousel.CarouselStep

/**
 * Follows the carousel's pages: each page shown is tracked as a screen view of its step. [steps]
 * is the same list the adapter shows, so positions match.
 */
class CarouselLiveSource(
    private val steps: List<CarouselStep>,
    private val activity: SetupCarouselActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val step = steps.getOrNull(position) ?: return
        TrackRegistry.setTrack(null, "screenview.onboarding.features.${step.name.lowercase()}")
    }
}
