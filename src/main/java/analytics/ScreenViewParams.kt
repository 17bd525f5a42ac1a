package analytics

import androidx.lifecycle.LifecycleOwner
import app.model.TrackRegistry

/**
 * Properties sent with a tracked screen view: the subscription plan the screen shows.
 */
class ScreenViewParams(val plan: SubscriptionFeature) {
    val properties: Array<Pair<String, Any?>>
        get() = arrayOf("plan" to plan.value)
}

/**
 * [TrackRegistry.setTrack] with an owner: the track starts on resume and stops on pause, and the
 * stop carries the plan that [params] gives at that moment.
 */
fun setTrack(owner: LifecycleOwner, track: String, params: () -> ScreenViewParams) =
    TrackRegistry.setTrack(owner, track) { params().properties }
