package navigation

import android.app.Activity
import android.content.Intent

/** Starts [intent] from [activity], then finishes [activity], so back does not return to it. */
fun startActivityAndFinish(intent: Intent, activity: Activity) {
    activity.startActivity(intent)
    activity.finish()
}
