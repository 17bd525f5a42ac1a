/*
 * Opens LoginActivity from the authentication step by handing an intent and the fragment's
 * activity to BleScanner.startActivityAndFinish. requireActivity throws if the fragment is
 * detached.
 */
package app.auth.lambdas

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import app.util.BleScanner

class LoginNavigator(private val fragment: AuthenticationStepFragment): () -> Unit {

    override fun invoke() { with(fragment) {
        val intent = Intent(AppHolder.context, LoginActivity::class.java)
        BleScanner.startActivityAndFinish(intent, requireActivity())
    } }
}
