/*
 * Adapter delegate for the leaderboard item: it inflates view_leaderboard and builds one
 * LeaderboardCoordinator per binding, handing it the lifecycle owner, the shared view model and
 * the optional bind action as its listener.
 */
package app.map.render

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.databinding.ViewLeaderboardBinding as LeaderboardBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class LeaderboardItemDelegate(
	private val lifecycleOwner: LifecycleOwner,
	private val leaderboardViewModel: LeaderboardViewModel,
	private val bindAction: ((Any) -> Unit)? = null
) : BindingAdapter<Coordinator, ViewBinding>() {

	// View type id of this item
	override val layoutId: Int
		get() = 2131362182

	/**
	 * Inflates without attaching to the parent, since the adapter attaches the view itself.
	 */
	override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
		return LeaderboardBinding.bind(
			inflater.inflate(R.layout.view_leaderboard, parent, false)
		)
	}

	override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
		coordinator as LeaderboardCoordinator
		binding as LeaderboardBinding
	}

	override fun createCoordinator(binding: ViewBinding): Coordinator {
		binding as LeaderboardBinding
		return LeaderboardCoordinator(
			binding,
			lifecycleOwner,
			leaderboardViewModel
		).apply {
			// The listener is assigned after construction, so it stays null whenever no bindAction
			// was given.
			this.listener = bindAction
		}
	}
}
