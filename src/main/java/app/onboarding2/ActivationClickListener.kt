/*
 * Handles clicks on the activation screen, with kind choosing the action. A kind of 0 opens the
 * profile screen, and any other value asks for camera permission through the scanner activity's
 * permission launcher. The clicked view argument is ignored.
 */
package app.onboarding2

import android.Manifest
import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.setup.qrcode.ActivationFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.app.features.profile.ProfileActivity

class ActivationClickListener(
    private val view: ActivationFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val context = view.requireContext()
                context.startActivity(Intent(AppHolder.context, ProfileActivity::class.java))
            }

            else -> {
                (view.activationLazy.value as QrCodeScannerActivity).permissionRequester.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
