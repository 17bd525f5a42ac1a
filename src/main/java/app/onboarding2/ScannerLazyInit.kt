/*
 * Supplies lazily built values for the scanner activity, chosen by kind. A kind of 0 creates a
 * DialogManager for the activity. Any other value passes the fragment container id, a new
 * QrCodeScannerFragment and two true flags to F on the activity's fragment manager.
 */
package app.onboarding2

import app.dialog3.DialogManager
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import io.sentry.util.F

class ScannerLazyInit(
    private val activity: QrCodeScannerActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                DialogManager(activity)
            }

            else -> {
                activity.supportFragmentManager.F(
                    activity.binding.fragmentContainer.id,
                    QrCodeScannerFragment(),
                    true,
                    true
                )
                // The fragment call is made for its effect, and Unit satisfies the Any return
                // type.
                Unit
            }
        }
    }
}
