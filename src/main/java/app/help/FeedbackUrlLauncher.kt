/*
 * Works as a user-state observer. It forwards each state to the given observers, then, whenever
 * user data is present, opens a web page in a new task from the card's context. Every such
 * emission opens the page again.
 */
package app.help

import android.content.Intent
import android.net.Uri
import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import app.ui.rows.CellCoordinator
import bike.cowboy.coreui.State
import ui.view.rootContext

class FeedbackUrlLauncher(
	val observers: Array<StateObserver>,
	val card: CellCoordinator
) : (State<*>) -> Unit {
	override fun invoke(state: State<*>) {
		val st = state
		for (o in observers) {
			o.render(st)
		}
		val user = state.tryGetData() as UserRenderer?
		user?.let {
			// Staff get a fixed page, and other users get a form prefilled with their user id and
			// the preview-feedback flag.
			val url =
				if (user.isStaff()) {
					"https://www.notion.so/example-team/00000000000000000000000000000000?v=00000000000000000000000000000000"
				} else {
					"https://airtable.com/APP_ID_PLACEHOLDER/SHARE_ID_PLACEHOLDER?hide_PreviewFeedback=true&hide_UserId=true&prefill_UserId=" + user.user.id + "&prefill_PreviewFeedback=true"
				}

			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			// The new-task flag is needed because the root context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			card.binding.rootContext.startActivity(intent)
		}
	}
}
