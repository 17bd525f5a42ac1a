/*
 * Reacts to user changes on a rating bar by updating the rating screen and logging a pick-score
 * event to each analytics listener. Changes made from code are ignored.
 */
package care.rating.support

import android.widget.RatingBar
import app.model.AnalyticsListener
import app.model.TrackRegistry
import bike.cowboy.app.features.care.rating.TechnicianRatingFragment

class TechnicianRatingBarListener(private val screen: TechnicianRatingFragment) : RatingBar.OnRatingBarChangeListener {
  override fun onRatingChanged(rating: RatingBar, value: Float, fromUser: Boolean) {
    with(screen) {
      if (fromUser) {
        with(binding) {
          // Submit is enabled only above zero: for example, 0.0 disables it and 3.5 enables it.
          btnSubmit.isEnabled = value > 0
          rating.rating=value
        }
        updateRatingLabel(value)
        for (listener: AnalyticsListener in TrackRegistry.listeners) {
          listener.trackEvent("action.care.rating.pick_score")
        }
      }
    }
  }
}
