package analytics

import androidx.lifecycle.DefaultLifecycleObserver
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
 * Like [TrackRegistry.setTrack] with an owner: the track starts on resume and stops on pause, and
 * the stop carries the properties that [params] gives at that moment.
 */
fun setTrack(owner: LifecycleOwner, track: String, params: () -> ScreenViewParams) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            TrackRegistry.listeners.forEach { it.recordTimestamp(track) }
            TrackRegistry.currentTrack = track
        }

        override fun onPause(owner: LifecycleOwner) {
            if (track != TrackRegistry.currentTrack) return
            TrackRegistry.listeners.forEach { it.track(track, *params().properties) }
            TrackRegistry.currentTrack = null
        }
    })
}
