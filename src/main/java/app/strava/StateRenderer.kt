/*
 * Reacts to each state emitted for the user. It first forwards the state to every observer. Once
 * data has loaded, it switches between the overview and connected panels, records the matching
 * screen view and restyles the action button. It reads the binding and lazily built components
 * from the fragment, so it must run only while the fragment's view exists.
 */
package app.strava

import android.view.View
import app.model.TrackRegistry.setTrack as trackScreenView
import app.core2.AppHolder
import app.auth.lambdas.UserRenderer
import app.integration.IntegrationHeaderBinder
import app.listeners.ClickHandler
import app.state.StateObserver
import app.ui.insurance.ActivationCell
import app.ui.rows.CellListRenderer
import bike.cowboy.coreui.State

class StateRenderer(
    private val behaviors : Array<StateObserver>,
    private val fragment : StravaSyncFragment
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        for (r in behaviors) r.onStateChanged(state)
        // When the state carries no data, only the observers are notified.
        state.tryGetData()?.let { data ->
            val loaded = data as UserRenderer

            val binder = IntegrationHeaderBinder(fragment.requireActivity(), fragment.binding)
            binder.bind(fragment.integrationLabel)

            // Membership decides the layout: true shows the second panel and hides the first, and
            // false does the reverse.
            val isConnected = loaded.isMember
            with(fragment.binding) {
                secondPanel.visibility = if (isConnected) View.VISIBLE else View.GONE
                if (isConnected) {
                    trackScreenView(fragment, "screenview.settings.strava.params")
                }
                else {
                    trackScreenView(fragment, "screenview.settings.strava.overview")
                }
                firstPanel.visibility = if (isConnected) View.GONE else View.VISIBLE
            }

            // The activation cell is the only coordinator given to the list renderer, and
            // accessing it here builds it if it does not yet exist.
            fragment.run {
                (activationCell as ActivationCell).setLabelText(getString(2131952911))
                (cellListRenderer as CellListRenderer).setCoordinators(listOf(activationCell as ActivationCell))

                with(binding.stateButton) {
                    // The cases are checked in order, so the onboarding flag changes the text only
                    // when the user is connected.
                    text = (
                        when {
                            isConnected && args.isFromOnboarding -> getString(2131952386)
                            isConnected -> AppHolder.context.getString(2131952908)
                            else -> getString(2131952907)
                        }
                    )
                    setBackgroundColor(
                        if (isConnected) io.sentry.util.ContextHelpers.themeColor(2130968823, requireContext())
                        else requireContext().getColor(2131099889)
                    )
                    button.setTextColor(
                        io.sentry.util.ContextHelpers.themeColor(
                            if (isConnected) 2130968833 else 2130968890,
                            requireContext()
                        )
                    )
                    if (!isConnected) button.setIconResource(2131231302)
                    // The listener is given the loaded user and the fragment, and it is replaced
                    // on every data emission.
                    setOnClickListener(ClickHandler(18, loaded, fragment))
                }
            }
        }
    }
}
