/*
 * Runs as delayed work that requests directions to a fixed destination with the deep-link source,
 * but only while the view in the shared holder still has a lifecycle owner that is not destroyed.
 */
package app.map.controls

import com.google.android.gms.maps.model.LatLng
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.model.MapNavigationSource
import bike.cowboy.app.features.map.MapFragment
import kotlin.jvm.internal.Ref

/**
 * Opens directions to a deep-linked destination once, provided the posted
 * view is still attached to a live lifecycle.
 */
class DeepLinkRunnable(
    val viewHolder: Ref.ObjectRef<View?>,
    val view: View,
    val mapFragment: MapFragment,
    val destination: LatLng
) : Runnable {
    override fun run() {
        // A null holder means the request already ran, so any later run of this runnable does
        // nothing.
        val heldView = viewHolder.element
        if (heldView != null) {
            val lifecycleOwner: LifecycleOwner? = heldView.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                val lifecycle = lifecycleOwner.lifecycle
                // A view with no lifecycle owner, or whose owner is destroyed, skips the request
                // and leaves the holder set.
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    (view as FragmentContainerView)
                    mapFragment.fetchDirections(
                        mapFragment.requireActivity(),
                        destination,
                        null,
                        MapNavigationSource.DEEP_LINK
                    )
                    viewHolder.element = null
                }
            }
        }
    }
}
