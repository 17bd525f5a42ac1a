/*
 * Handles taps on leaderboard items. For a rider row it sends a user_tap event to every registered
 * tracker, then opens that user's profile screen. The handler reads the coordinator's view model
 * and binding at tap time.
 */
package app.map.render

import android.content.Context
import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.group.CompetitorItem
import app.model.TrackRegistry
import bike.cowboy.app.features.community.profile.UserProfileActivity
import com.mikepenz.fastadapter.IAdapter
import ui.view.rootContext
import com.mikepenz.fastadapter.GenericItem

class UserTapHandler(
	private val tapEnabled: Boolean,
	private val coordinator: LeaderboardCoordinator
) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {

	override fun invoke(v: View?, cx: IAdapter<GenericItem>, item: GenericItem, pos: Int): Boolean {
		// Returning false leaves the click unconsumed when taps are disabled or the item is not a
		// RiderRowItem.
		if (!tapEnabled || item !is RiderRowItem) return false

		// Get competitor info
		val competitor: CompetitorItem = item.model
		val isConnectedUser = competitor.isRetired

		// Analytics params
		val monthInfo = coordinator.viewModel.monthRange.key
		// The timeline value is the key of the view model's monthRange at the moment of the tap.
		val params = arrayOf(
			"is_me" to isConnectedUser,
			"rank" to competitor.position,
			"timeline" to monthInfo,
			"contextUser_tap" to "global"
		)
		for (listener in TrackRegistry.listeners) {
			listener.trackEvent("action.groups.leaderboard.user_tap", *params)
		}

		// Resolve context
		val context: Context = coordinator.binding.rootContext

		// Open the tapped user's profile
		val args = UserProfileActivity.Args(
			userUuid = competitor.competitorId
		)
		// The Intent is built with the application context but started from the root view's
		// context.
		context.startActivity(
			Intent(AppHolder.context, UserProfileActivity::class.java).apply {
				putExtra("args", args)
			}
		)

		return true
	}
}
