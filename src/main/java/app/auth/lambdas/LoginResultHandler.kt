/*
 * Handles the result of an email registration check. Each State goes to all observers first, and
 * only a Boolean payload leads to an action. False submits the form input. True shows a warning
 * snickers through the fragment's dialog presenter.
 */
package app.auth.lambdas

import app.beldeno.SnickersFactory
import app.beldeno.BannerData
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class LoginResultHandler(val observers: Array<StateObserver>, private val fragment: AuthenticationStepFragment): (State<*>) -> Unit {
    override fun invoke(state: State<*>) { with(fragment) {
        observers.forEach { it.onState(state) }
        (state.tryGetData() as? Boolean)?.let { alreadyRegistered ->
            if (!alreadyRegistered) {
                submitInput()
            } else {
                val context = requireActivity()
                // The warning is tagged "tag_snickers_login". WarningConfigurer adds its message
                // and a click that opens login.
                val snickers = SnickersFactory.createWarning(
                    context,
                    context.getString(R.string.beldeno_registration_step_email_title),
                    "tag_snickers_login",
                    -1L,
                    false,
                    WarningConfigurer(fragment)
                )
                dialogPresenter.show(snickers)
            }
        }
    } }
}
