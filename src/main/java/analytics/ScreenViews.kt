package analytics

import androidx.lifecycle.LifecycleOwner
import app.model.TrackRegistry

/** Tracks [screenName] as the current screen while this owner is resumed. */
fun LifecycleOwner.trackScreenView(screenName: String) = TrackRegistry.setTrack(this, screenName)
