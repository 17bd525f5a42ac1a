/*
 * Plugs the leaderboard layout into a binding adapter. It inflates a LeaderboardBinding, then
 * builds one LeaderboardCoordinator per binding with the shared lifecycle owner, view model and
 * group id. The coordinator loads and observes its own data, so bindContent has nothing to do.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.R
import bike.cowboy.app.databinding.LeaderboardBinding
import app.map.render.LeaderboardViewModel
import app.ui.kit.BindingAdapter

internal class LeaderboardItemBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val groupLeaderboardViewModel: LeaderboardViewModel,
    private val groupId: Int
) : BindingAdapter<LeaderboardCoordinator, LeaderboardBinding>() {
    override val layoutId: Int = R.id.leaderboardItem

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): LeaderboardBinding {
        // Not attached here; the parent adds the view itself.
        return LeaderboardBinding.inflate(inflater, parent, false)
    }

    override fun createCoordinator(binding: LeaderboardBinding): LeaderboardCoordinator {
        return LeaderboardCoordinator(lifecycleOwner, binding, groupLeaderboardViewModel, groupId)
    }

    override fun bindContent(coordinator: LeaderboardCoordinator, binding: LeaderboardBinding, payloads: List<Any>) { }
}
