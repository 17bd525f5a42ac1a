/*
 * Handles two clicks on the login screen: action 0 submits the login, and any other value opens
 * the forgotten-password screen.
 */
package app.login

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.authentication.passwordforgotten.ForgottenPasswordActivity

class LoginClickListener(
    val fragment: LoginFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.submitLogin()
            else -> {
                // Prefills that screen with the trimmed header input text, or an empty string when
                // the field has no text.
                val emailOrPhone = fragment.binding.headerBinding.inputEditText.text?.toString().orEmpty().trim()
                val context = fragment.requireContext()
                val intent = Intent(AppHolder.context, ForgottenPasswordActivity::class.java)
                intent.putExtra("args", ForgottenPasswordActivity.Args(emailOrPhone))
                context.startActivity(intent)
            }
        }
    }
}
