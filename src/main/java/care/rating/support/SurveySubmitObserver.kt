/*
 * Forwards every state to the given observers. When the state carries a Survey, it also records a
 * send event with every analytics listener and closes the review activity with RESULT_OK.
 */
package care.rating.support

import android.app.Activity
import app.model.AnalyticsListener
import app.model.TrackRegistry
import bike.cowboy.api.models.cms.Survey
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class SurveySubmitObserver(private val observers: Array<StateObserver>,
                                      private val activity: TechnicianReviewActivity) :
    (State<*>) -> Unit {
  operator override fun invoke(state: State<*>) {
    // Observers run first for every state, including states with no survey data.
    observers.forEach { observer -> observer.onState(state) }
    state.tryGetData<Survey>()?.run {
      for (listener: AnalyticsListener in TrackRegistry.listeners) {
        listener.trackEvent("action.care.rating.send")
      }
      // The result is set before finish, so it is the result that is delivered when the activity
      // closes.
      activity.run {
        setResult(Activity.RESULT_OK)
        finish()
      }
    }
  }
}
