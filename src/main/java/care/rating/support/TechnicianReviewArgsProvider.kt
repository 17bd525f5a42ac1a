/*
 * Reads the review activity's Args from the launching intent's extra under KEY. A null intent, a
 * missing extra or a different Args type makes the cast throw.
 */
package care.rating.support

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity

class TechnicianReviewArgsProvider(private val activity: Activity) : () -> TechnicianReviewActivity.Args{
  companion object{
    const val KEY="args"
  }

  override fun invoke(): TechnicianReviewActivity.Args {
    return activity.intent?.getParcelableExtra<ParcelableArgs>(KEY) as TechnicianReviewActivity.Args
  }
}
