package overflow

import androidx.fragment.app.Fragment
import app.milestones.MilestoneRenderer
import bike.cowboy.coreui.views.BottomSheetView

/**
 * The sheet that opens over the trip details when a milestone of the trip is tapped: the milestone's
 * name and description.
 */
class OverflowSheet(
    val fragment: Fragment,
    val sheet: BottomSheetView,
) {
    fun open(milestone: MilestoneRenderer) {
        val tripMilestone = milestone.tripMilestone
        sheet.title = tripMilestone.name
        sheet.subtitle = tripMilestone.description
        sheet.expand()
    }
}
