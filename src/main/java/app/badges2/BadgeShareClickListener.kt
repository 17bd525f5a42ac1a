/*
 * Handles a tap on a badge's share button. It reports a share event with the badge id to every
 * registered tracker, then asks the sheet's view model for data on that badge id and type. The
 * result is observed by a callback that updates the button and shows a toast.
 */
package app.badges2

import android.view.View
import androidx.fragment.app.Fragment
import livedata.LiveDataObservers as LiveDataObserver
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.coreui.views.button.StateButton

class BadgeShareClickListener(
    private val badgeId: Int,
    private val sheet: BadgeSheet,
    private val type: Badge.Type,
    private val button: StateButton,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        for (tracker in TrackRegistry.listeners) {
            tracker.track("action.trips.achievements.badge.share", Pair("badgeId", badgeId))
        }

        val xliveLocalData = sheet.viewModel.loadBadges(badgeId, type)

        LiveDataObserver.observe(
            xliveLocalData,
            (sheet.lifecycleOwner as? Fragment)?.viewLifecycleOwner
                ?: sheet.lifecycleOwner,
            ShareStateCallback(
                arrayOf<StateObserver>(button),
                button
            )
        )
    }
}
