/*
 * Reads the QrCodeScannerActivity arguments stored under "args" in the launching intent. A missing
 * intent or extra, or an extra of another type, makes the cast throw.
 */
package app.onboarding2

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity

class ActivityArgsProvider(
    private val activity: Activity,
) : () -> QrCodeScannerActivity.Args {

    override fun invoke(): QrCodeScannerActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as QrCodeScannerActivity.Args
    }
}
