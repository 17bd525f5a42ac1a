package account.settings

import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Renders the first state of the connected user. Once a user is there, the account button below
 * the list starts the account deletion for that user.
 */
class ProfileHeaderObserver(
    private val handlers: Array<StateObserver>,
    private val fragment: AccountSettingsFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        val user = state.tryGetData() as UserRenderer? ?: return
        fragment.binding.actionButton.setText(bike.cowboy.app.R.string.account_delete)
        fragment.binding.actionButton.setOnClickListener(DeleteAccountClickListener(user, fragment, 1))
    }
}
