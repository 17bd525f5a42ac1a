/*
 * Runs as delayed work that turns the navigation fragment's UI on or off, guarded by a shared view
 * holder and a lifecycle check.
 */
package app.map.controls

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.libraries.navigation.SupportNavigationFragment
import kotlin.jvm.internal.Ref

/**
 * Enables or disables the navigation UI once, provided the posted view is
 * still attached to a live lifecycle.
 */
class NavigationUiRunnable(
    val viewHolder: Ref.ObjectRef<View?>,
    val view: View,
    val navigationFragment: SupportNavigationFragment,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        // A null holder means the change was already applied, so any later run does nothing.
        val heldView = viewHolder.element
        if (heldView != null) {
            val lifecycleOwner: LifecycleOwner? = heldView.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                val lifecycle = lifecycleOwner.lifecycle
                // A view with no lifecycle owner, or a destroyed owner, leaves the holder set and
                // skips the change.
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    (view as FragmentContainerView)

                    navigationFragment.setNavigationUiEnabled(enabled)

                    viewHolder.element = null
                }
            }
        }
    }
}
