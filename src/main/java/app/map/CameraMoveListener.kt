package app.map

import com.google.android.gms.maps.GoogleMap

/** A listener for the map camera starting to move; the reason says who moved it. */
typealias CameraMoveListener = GoogleMap.OnCameraMoveStartedListener
