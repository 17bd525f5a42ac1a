/*
 * Configures a snickers builder with the email-registration message as its subtitle, and with a
 * click that opens the login screen and finishes the current activity.
 */
package app.auth.lambdas

import app.beldeno.SnickersFactory.SnickersBuilder
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment

class WarningConfigurer(private val fragment: AuthenticationStepFragment): (SnickersBuilder) -> Unit {

    override fun invoke(builder: SnickersBuilder) {
        builder.subtitle = fragment.getString(R.string.beldeno_registration_step_email_message)
        builder.onClick = LoginNavigator(fragment)
    }
}
