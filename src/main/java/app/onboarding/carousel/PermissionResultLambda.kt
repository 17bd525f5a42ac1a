/*
 * Reports a permission result for the fragment's step to the setup activity. Every caseIndex sends
 * the granted flag through sendSettingsUpdate. Only case 0 then asks for the notification
 * permission through the host activity's intentLauncher, and only after a grant.
 */
package app.onboarding.carousel

import android.os.Build
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity

class PermissionResultLambda(
    private val fragment: CarouselItemFragment,
    private val item: CarouselStepItem,
    private val caseIndex: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        when (caseIndex) {
            // The step update is sent first, so a denial sends the update and stops there.
            0 -> {
                (fragment.requireActivity() as SetupCarouselActivity).sendSettingsUpdate(item.step, isGranted)
                if (isGranted) {
                    val activity = fragment.carouselHost.value as SetupCarouselActivity
                    // The notification permission only exists from Android 13 on
                    if (Build.VERSION.SDK_INT >= 33) {
                        activity.intentLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
            }
            1 -> {
                (fragment.requireActivity() as SetupCarouselActivity).sendSettingsUpdate(item.step, isGranted)
            }
            else -> {
                (fragment.requireActivity() as SetupCarouselActivity).sendSettingsUpdate(item.step, isGranted)
            }
        }
    }
}
