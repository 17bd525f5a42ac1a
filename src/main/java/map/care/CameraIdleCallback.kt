/*
 * On camera idle, reports false to the callback only if no animateCamera call is pending, then
 * clears the owner's flag so the next idle is judged afresh.
 */
package map.care

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener

class CameraIdleCallback(
    val owner: CameraAnimator,
    private val callback: ((Boolean) -> Unit)?
) : OnCameraIdleListener {

    override fun onCameraIdle() {
        if (!owner.animating) {
            callback?.invoke(false)
        }
        owner.animating = false
    }
}
