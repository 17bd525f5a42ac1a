/*
 * Sets up the setup carousel pager once the user state carries data. It clears cached carousel
 * assets when the bike has a SKU and keeps only the CarouselStep values whose features the bike
 * supports. That one list goes to a new page-change callback and to the adapter, so both see the
 * same pages. The tabs are then linked to the pager through TabLayoutMediator.
 */
package app.onboarding.carousel

import carousel.CarouselStep
import androidx.viewpager2.widget.ViewPager2
import app.assets.AnalyticsScreen
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.UserRenderer
import app.dispatch7.TypeDispatcher
import app.integrations.ConnectedRideStatus as FeatureAvailability
import app.state.StateObserver
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.business.models.AvailableFeatures
import bike.cowboy.coreui.State
import com.google.android.material.tabs.TabLayoutMediator
import datastore.isTrue

class CarouselStateHandler(
    private val viewsToToggle: Array<StateObserver>,
    private val activity: SetupCarouselActivity
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (toggleable in viewsToToggle) {
            toggleable.render(state)
        }
        val item = state.tryGetData()
        if (item != null) {
            // Data that is not a UserRenderer throws ClassCastException here.
            val userRenderer = item as UserRenderer
            val sku: String? = userRenderer.bikeRenderer?.sku()
            if (sku != null) {
                // The eviction list is the referral share image plus every asset of the CAROUSEL
                // screen.
                val list = mutableListOf(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("og_referral_share")))
                list.addAll(AnalyticsScreen.CAROUSEL.assets)
                AssetUrls.evictAssets(activity, list)
            }
            val availableFeatures: AvailableFeatures? = userRenderer.bikeRenderer?.bike?.availableFeatures
            // Starts from every CarouselStep in declaration order, and that order becomes
            // the page order.
            val mutableList = CarouselStep.values().toMutableList()

            val autoUnlock = availableFeatures?.autoUnlock
            val autoUnlockSupported: Boolean? =
                if (autoUnlock != null) FeatureAvailability.isAvailable(autoUnlock) else null
            // Each of the three checks drops its step unless isTrue reports the flag, and a
            // missing feature or missing availableFeatures leaves the flag null. Example: if
            // isAvailable is true only for autoUnlock, CRASH_DETECTION and THEFT_ALERT are
            // removed.
            if (!isTrue(autoUnlockSupported)) {
                mutableList.remove(CarouselStep.AUTO_UNLOCK)
            }
            val crashDetection = availableFeatures?.crashDetection
            val crashDetectionSupported: Boolean? =
                if (crashDetection != null) FeatureAvailability.isAvailable(crashDetection) else null
            if (!isTrue(crashDetectionSupported)) {
                mutableList.remove(CarouselStep.CRASH_DETECTION)
            }
            var theftAlertsSupported: Boolean? = null
            if (availableFeatures != null) {
                val theftAlerts = availableFeatures.theftAlerts
                if (theftAlerts != null) {
                    theftAlertsSupported = FeatureAvailability.isAvailable(theftAlerts)
                }
            }
            if (!isTrue(theftAlertsSupported)) {
                mutableList.remove(CarouselStep.THEFT_ALERT)
            }

            val binding = activity.binding
            // The callback is stored on the activity so it can be read back and registered below,
            // and it shares the step list with the adapter.
            activity.pageChangeCallback = CarouselLiveSource(mutableList, activity)
            val stepItems = mutableList.map { CarouselStepItem(userRenderer, it) }
            val adapter = SetupCarouselActivity.CarouselAdapter(activity, stepItems)
            val pager: ViewPager2 = binding.pager
            pager.adapter = adapter
            // Keeps one page on each side of the current page created.
            pager.offscreenPageLimit = 1
            val liveSource = activity.pageChangeCallback
            if (liveSource != null) {
                pager.registerOnPageChangeCallback(liveSource)
            }
            val tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.pager,
                TypeDispatcher(10)
            )
            // attach throws if the pager has no adapter, so it must come after the adapter is set.
            tabLayoutMediator.attach()
        }
    }
}
