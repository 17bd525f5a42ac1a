/*
 * Forwards every state to each listener; when a state carries data, it sends one profile-edit
 * tracking event per registered tracker, tagged with the account kind, and then pops the
 * fragment's back stack so the edit screen closes.
 */
package app.profile.edit

import app.model.AccountType
import app.model.TrackRegistry
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class ProfileEditStateHandler(
    private val listeners: Array<StateObserver>,
    private val editFragment: SocialLinkFragment,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        listeners.forEach { it.onState(state) }

        // States without data only reach the listeners, so tracking and navigation happen once
        // data arrives.
        state.tryGetData()?.let {
            val fragment = editFragment
            // Any social type other than Facebook is reported as an Instagram account.
            val accountType = if (fragment.args.socialType == SocialPlatform.FACEBOOK) {
                AccountType.FACEBOOK_ACCOUNT
            } else {
                AccountType.INSTAGRAM_ACCOUNT
            }
            for (listener in TrackRegistry.listeners) {
                listener.track("action.profile.edit", "attribute" to accountType.value)
            }
            fragment.parentFragmentManager.popBackStack()
        }
    }

}
