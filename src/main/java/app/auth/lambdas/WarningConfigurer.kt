package app.auth.lambdas

import app.beldeno.BeldenoFactory.BeldenoBuilder
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment

class WarningConfigurer(private val fragment: AuthenticationStepFragment): (BeldenoBuilder) -> Unit {

    override fun invoke(builder: BeldenoBuilder) {
        builder.setText(R.string.beldeno_registration_step_email_message)
        // Tapping the banner runs LoginNavigator for the same fragment.
        builder.setOnClick(LoginNavigator(fragment))
    }
}
