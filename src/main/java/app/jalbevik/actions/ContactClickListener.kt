package app.jalbevik.actions

import android.view.View
import androidx.core.app.ShareCompat.IntentBuilder as ShareIntentBuilder
import app.integrations.Theft2
import app.jalbevik.ui.TheftReportSection
import app.model.TrackRegistry
import bike.cowboy.app.R

/**
 * Click on a row of the theft report section. action 1 (the contact row) shares the theft report
 * link through the system chooser.
 */
class ContactClickListener(
    private val action: Int,
    private val section: TheftReportSection,
    private val theft: Theft2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                for (tracker in TrackRegistry.listeners) {
                    tracker.trackEvent("action.find_my_bike.share_theft_report_link")
                }
                ShareIntentBuilder(view.context)
                    .setType("text/plain")
                    .setChooserTitle(view.context.getString(R.string.advice_share_title))
                    .setText(theft.theftUrl)
                    .startChooser()
            }
        }
    }
}
