package app.bikesetup

import app.dialog3.DialogManager
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedFragment

/**
 * One class backs several of the fragment's lambdas; kind picks which one runs: 0 closes the
 * screen, going back to the QR code scanner; any other kind gives a dialog manager bound to the
 * fragment.
 */
class SetupLazyProvider(
    private val fragment: BikeAlreadyActivatedFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().finish()
        else -> DialogManager(fragment)
    }
}
