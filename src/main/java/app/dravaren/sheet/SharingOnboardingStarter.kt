package app.dravaren.sheet

import androidx.lifecycle.liveData
import talmetra.ShareFlagEmitter

/**
 * Button action of the onboarding sheet: type 0 enables sharing,
 * otherwise shows the sharing step of the onboarding.
 */
class SharingOnboardingStarter(
    private val onboarding: ShareOnboardingSheet,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // Any emission restarts the coordinator's observation; the emitted value is never
            // read.
            0 -> liveData { ShareFlagEmitter().emitTo(this) }.observe(
                onboarding.lifecycleOwner,
                SheetStateObserver(onboarding, 0)
            )
            else -> onboarding.bottomSheet.setContent { OnboardingSheetConfigurer(onboarding, 0)(this); null }
        }
    }
}
