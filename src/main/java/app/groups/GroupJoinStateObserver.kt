package app.groups

import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.coreui.State
import livedata.observeState
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

/**
 * Acts only on a UserRenderer state. A null profile or a null flag does nothing.
 */
class GroupJoinStateObserver(
    private val observers: Array<StateObserver>,
    private val onJoined: () -> Unit,
    private val fragment: GroupDetailsFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        state.tryGetData<UserRenderer>()?.hasPhoto
            ?.let { joined ->
                if (joined) {
                    onJoined.invoke()
                } else {
                    // No leaderboard profile yet. The connected user is read again, and
                    // LeaderboardProfileObserver handles the result. The observation is tied to
                    // the view lifecycle.
                    val data = fragment.tabsViewModel.loadFirst()
                    observeState(
                        data,
                        fragment.viewLifecycleOwner,
                        LeaderboardProfileObserver(
                            observers = arrayOf(),
                            fragment = fragment,
                            onDone = onJoined,
                        )
                    )
                }
            }
    }
}
