/*
 * Forwards every state to all listeners, then, when the state holds a UserRenderer, asks it for a
 * medium avatar link and passes that link to fetchUrl with the fragment's context.
 */
package app.solneZo

import app.assets.AssetUrls
import app.auth.lambdas.UserRenderer
import app.common.util.fetchUrl
import app.integrations.AvatarSize
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class ChallengeMessageStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        // A state without a renderer, or a renderer with no link, skips the fetch.
        state.tryGetData<UserRenderer>()?.getLinkFor(AvatarSize.MEDIUM)?.let {
            AssetUrls.serverUrl
            fetchUrl(fragment.requireContext(), it)
        }
    }
}
