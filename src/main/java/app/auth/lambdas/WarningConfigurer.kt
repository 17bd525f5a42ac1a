package app.auth.lambdas

import app.beldeno.SnickersFactory.BeldenoBuilder
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment

class WarningConfigurer(private val fragment: AuthenticationStepFragment): (BeldenoBuilder) -> Unit {

    override fun invoke(builder: BeldenoBuilder) {
        builder.subtitle = fragment.getString(R.string.beldeno_registration_step_email_message)
        // Tapping the banner runs LoginNavigator for the same fragment.
        builder.onClick = LoginNavigator(fragment)
    }
}
