/*
 * Fills a bottom sheet with one of two onboarding steps, chosen by the type given at construction.
 * Type 0 is the sharing step, whose primary button enables sharing. Any other type is the sign-in
 * step, whose secondary button moves the sheet on to the type 0 step. Both steps hide the handle
 * and replace the header image through the shared ShareOnboardingSheet.
 */
package app.dravaren.sheet

import bike.cowboy.app.R
import app.core2.AppHolder
import bike.cowboy.coreui.views.BottomSheetView

/**
 * Fills the bottom sheet with an onboarding step: type 0 is the sharing step,
 * otherwise the first step.
 */
class OnboardingSheetConfigurer(
    private val onboarding: ShareOnboardingSheet,
    private val type: Int,
) : (BottomSheetView) -> Unit {
    override fun invoke(bottomSheet: BottomSheetView) {
        bottomSheet.apply {
            when (type) {
                0 -> {
                    handleVisible = false
                    // The header is inflated and set before the texts, and a new image view
                    // replaces the previous step's header.
                    onboarding.loadOnboardingImage("share_my_ride_onboarding_2.webp")
                    title = AppHolder.context.getString(R.string.share_my_ride)
                    subtitle = AppHolder.context.getString(R.string.share_my_ride_perm)
                    // The type 0 starter enables sharing, and its observer then calls
                    // observeSharingState(true) on the coordinator.
                    setPrimaryButton(
                        onboarding.bottomSheet.context.getString(R.string.share_my_ride_sign_in_share),
                        SharingOnboardingStarter(onboarding, 0)
                    )
                }
                else -> {
                    onboarding.loadOnboardingImage("share_my_ride_onboarding_1.webp")
                    handleVisible = false
                    title = AppHolder.context.getString(R.string.share_my_ride_sign_in_header)
                    subtitle = AppHolder.context.getString(R.string.share_my_ride_sign_in_message)
                    // The type 1 starter re-runs this configurer with type 0 on the same sheet. So
                    // pressing this button swaps the sheet in place to the sharing step.
                    setSecondaryButton(
                        onboarding.bottomSheet.context.getString(R.string.profile_settings),
                        SharingOnboardingStarter(onboarding, 1)
                    )
                }
            }
        }
    }
}
