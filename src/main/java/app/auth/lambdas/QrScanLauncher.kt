/*
 * Passes each State to every observer and then, for any state, starts QrCodeScannerActivity with
 * Args(null) under the "args" extra.
 */
package app.auth.lambdas

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class QrScanLauncher(val observers: Array<StateObserver>, private val fragment: AuthenticationStepFragment): (State<*>) -> Unit {
    override fun invoke(state: State<*>) { with(fragment) {
        observers.forEach { it.onState(state) }

        state.tryGetData()
        val args = QrCodeScannerActivity.Args(null)
        // NEW_TASK with CLEAR_TASK clears the existing task, so the scanner becomes its root and
        // back does not return to the authentication screens.
        val intent = Intent(
            AppHolder.context,
            QrCodeScannerActivity::class.java
        )
            .putExtra("args", args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent) } }
}
