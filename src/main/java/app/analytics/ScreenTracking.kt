package app.analytics

import androidx.lifecycle.LifecycleOwner
import app.model.TrackRegistry

/** Tracks [screenName] as the current screen while this owner is resumed. */
fun LifecycleOwner.trackScreen(screenName: String) = TrackRegistry.setTrack(this, screenName)

/** Tracks [screenName] as the current screen while [owner] is resumed. */
fun trackScreenView(owner: LifecycleOwner, screenName: String) = TrackRegistry.setTrack(owner, screenName)
