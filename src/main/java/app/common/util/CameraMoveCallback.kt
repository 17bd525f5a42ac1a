package app.common.util

import com.google.android.gms.maps.GoogleMap

/**
 * Handles camera animation/moves with optional updates to tilt and bearing.
 *
 * @param tilt New tilt value, or null to leave it unset.
 * @param bearing New bearing value, or null to leave it unset.
 * @param animate Whether to animate the update or move instantly.
 * @param durationMs Duration of the animation in milliseconds (if animating).
 * @param onFinish Called after the camera animation completes.
 */
class CameraMoveCallback(val map: GoogleMap, val tilt: Float?, val bearing: Float?, val animate: Boolean, val durationMs: Int, val onFinish: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    /**
     * Runs whether the previous move finished or was cancelled; the finished flag is ignored, and
     * onFinish only learns the outcome of this second move.
     */
    override fun invoke(finished: Boolean) {
        // Build the new camera position based on the current camera target/zoom
        // and any updated tilt/bearing values.
        val current = map.cameraPosition
        // Keeps the current target and zoom, so only tilt and bearing change.
        val cameraPosition = buildCameraPosition(
            target = current.target,
            tilt = tilt,
            bearing = bearing,
            zoom = map.cameraPosition.zoom
        )
        map.applyCameraUpdate(
            update = cameraPosition,
            animate = animate,
            durationMs = durationMs,
            onFinish = onFinish
        )
    }
}
