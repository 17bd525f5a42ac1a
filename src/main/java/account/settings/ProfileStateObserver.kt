package account.settings

import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import app.ui.click.FragmentClickListener
import bike.cowboy.coreui.State

/**
 * Renders the connected user's State on the account rows. The handlers render every state; when
 * it carries a user, the rows show its fields and the tappable rows act on this user.
 */
class ProfileStateObserver(
    private val handlers: Array<StateObserver>,
    private val views: SettingsViews,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        val user = state.tryGetData() as UserRenderer? ?: return
        val info = user.user.info
        views.secondRow.setValueText(info.firstName.orEmpty())
        views.thirdRow.setValueText(info.lastName.orEmpty())
        views.fourthRow.setValueText(info.email)
        views.fifthRow.setValueText(user.getFormattedPhone())
        // A tap on a name or phone row opens the input dialog; the text entered is saved.
        views.secondRow.binding.root.setOnClickListener(
            FragmentClickListener(views, DialogConfig.FIRST_NAME, info.firstName.orEmpty(), SettingsTextUpdateAction(views, 0))
        )
        views.thirdRow.binding.root.setOnClickListener(
            FragmentClickListener(views, DialogConfig.LAST_NAME, info.lastName.orEmpty(), SettingsTextUpdateAction(views, 1))
        )
        views.fifthRow.binding.root.setOnClickListener(
            FragmentClickListener(views, DialogConfig.PHONE_NUMBER, info.phoneNumber.orEmpty(), SettingsTextUpdateAction(views, 2))
        )

        // The profile cell opens the community profile, or its welcome screen for a user without
        // one.
        views.binding.statusView.titleTextView.text = user.getProfileName()
        views.binding.statusView.subtitleTextView.text = info.email
        views.binding.statusView.root.setOnClickListener { ProfileOpenAction(views, user)() }

        val fragment = views.fragment as AccountSettingsFragment
        views.seventhRow.setOnClickListener { DeleteAccountClickListener(user, fragment, 0).onClick(null) }

        // The Strava row is shown only for a bike that lists the integration among its features.
        val strava = user.user.bike?.availableFeatures?.strava
        if (strava != null) {
            IntegrationItemUpdater(emptyArray(), views, user).invoke(State.Success(strava))
        } else {
            views.ninthRow.setRootVisible(false)
        }
    }
}
