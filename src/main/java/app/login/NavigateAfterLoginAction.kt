/*
 * Reacts to the sign-in result. It forwards each state to the given observers, then opens the
 * QR-code scanner when the user has no bike, or the home screen otherwise.
 */
package app.login

import android.content.Intent
import android.os.Parcelable
import androidx.credentials.CreateCredentialResponse
import app.core2.AppHolder
import app.integrations.User
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class NavigateAfterLoginAction(
    val observers: Array<StateObserver>,
    val user: User,
    val fragment: LoginFragment,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }

        val event = state.tryGetData<CreateCredentialResponse>()

        // Navigation runs on every state received, whatever its kind, and depends only on the user
        // captured at construction.
        if (user.bike == null) {
            val intent = Intent(AppHolder.context, QrCodeScannerActivity::class.java)
            intent.putExtra("args", QrCodeScannerActivity.Args(null))
            // NEW_TASK with CLEAR_TASK empties the back stack, so back does not return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            fragment.startActivity(intent)
        } else {
            val intent = Intent(AppHolder.context, HomeActivity::class.java)
            intent.putExtra("args", null as Parcelable?)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            fragment.startActivity(intent)
        }
    }
}
