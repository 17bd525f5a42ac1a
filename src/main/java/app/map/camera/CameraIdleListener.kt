package app.map.camera

import com.google.android.gms.maps.GoogleMap

/** A listener for the map camera coming to rest. */
typealias CameraIdleListener = GoogleMap.OnCameraIdleListener
