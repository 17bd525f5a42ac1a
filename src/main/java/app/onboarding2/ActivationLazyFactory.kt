/*
 * Supplies lazily built values for the activation fragment, chosen by kind. A kind of 0 returns
 * the host activity cast to QrCodeScannerActivity, and any other value builds a SnickersPresenter
 * on the binding's snickers container.
 */
package app.onboarding2

import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.onboarding.setup.qrcode.ActivationFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity

class ActivationLazyFactory(
    private val view: ActivationFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                view.requireActivity() as QrCodeScannerActivity
            }

            else -> {
                SnickersPresenter(view, view.binding.snickersContainer)
            }
        }
    }
}
