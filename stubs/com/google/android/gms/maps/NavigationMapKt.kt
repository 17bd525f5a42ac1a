/*
 * Stand-in for the members that the map of Google's Navigation SDK for Android adds to GoogleMap
 * (camera following the device's location), which no package registry serves; the build uses the
 * plain Maps SDK, whose GoogleMap lacks them. It holds only the members the app calls, as
 * extensions.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.FollowMyLocationOptions
import com.google.android.gms.maps.model.LatLng

/** The camera perspectives of followMyLocation. */
object CameraPerspective {
    const val TILTED = 0
    const val TOP_DOWN_HEADING_UP = 1
    const val TOP_DOWN_NORTH_UP = 2
}

/** Told when the camera starts or stops following the device's location. */
interface OnCameraFollowLocationCallback {
    fun onCameraStartedFollowingLocation()

    fun onCameraStoppedFollowingLocation()
}

private val followCallbacks = java.util.WeakHashMap<GoogleMap, OnCameraFollowLocationCallback>()

fun GoogleMap.setOnFollowMyLocationCallback(callback: OnCameraFollowLocationCallback?) {
    if (callback == null) followCallbacks.remove(this) else followCallbacks[this] = callback
}

/**
 * Moves the camera onto the device's last known location in [perspective] (tilted, or top-down),
 * at the options' zoom when given. Without a location fix the camera stays where it is.
 */
@Suppress("DEPRECATION")
fun GoogleMap.followMyLocation(perspective: Int, options: FollowMyLocationOptions? = null) {
    val location = myLocation ?: return
    val position = CameraPosition.Builder(cameraPosition)
        .target(LatLng(location.latitude, location.longitude))
        .tilt(if (perspective == CameraPerspective.TILTED) 45f else 0f)
        .bearing(if (perspective == CameraPerspective.TOP_DOWN_NORTH_UP) 0f else location.bearing)
        .apply { options?.zoomLevel?.let { zoom(it) } }
        .build()
    animateCamera(CameraUpdateFactory.newCameraPosition(position))
    followCallbacks[this]?.onCameraStartedFollowingLocation()
}
