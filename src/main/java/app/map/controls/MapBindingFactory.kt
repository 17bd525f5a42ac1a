/*
 * Builds the map screen's view binding by looking up each required view by ID: first the six panel
 * views inside the scrim, then the mask, collapsed card, clip view, fragment container and list
 * under the root. Two variables record the ID being looked up, id for views under the root and
 * panelId for views under the scrim. Whichever lookup fails first decides which of the three throw
 * statements runs, and its message names that ID's resource.
 */
package app.map.controls

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentMapBinding
import app.ui.binding.MapPanelBinding
import bike.cowboy.coreui.views.banner.MaskLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Binds [CbyFragmentMapBinding] to the map layout, failing with the resource
 * name of the first required view that is missing.
 */
class MapBindingFactory : Function1<View, CbyFragmentMapBinding> {
    override fun invoke(view: View): CbyFragmentMapBinding {
        // Starts at the scrim so that a missing scrim reports R.id.scrim at the last throw.
        var id = R.id.scrim
        val scrim = ViewBindings.findChildViewById<View>(view, R.id.scrim)
        if (scrim != null) {
            // The scrim must be a LinearLayout; any other type throws ClassCastException before
            // any panel lookup.
            val scrimLayout = scrim as LinearLayout
            var panelId = R.id.button_center
            // Panel views are searched only among the scrim's descendants, not the whole layout.
            val buttonCenter = ViewBindings.findChildViewById<View>(scrim, R.id.button_center) as FloatingActionButton?
            if (buttonCenter != null) {
                // Each panelId update comes before its lookup, so on failure it names the missing
                // view; for example a missing text_expand leaves panelId at R.id.text_expand, and
                // the throw after the panel block reports that name.
                panelId = R.id.text_expand
                val textExpand = ViewBindings.findChildViewById<View>(scrim, R.id.text_expand) as TextView?
                if (textExpand != null) {
                    panelId = R.id.button_zoom_out
                    val buttonZoomOut = ViewBindings.findChildViewById<View>(scrim, R.id.button_zoom_out) as FloatingActionButton?
                    if (buttonZoomOut != null) {
                        panelId = R.id.button_go
                        val buttonGo = ViewBindings.findChildViewById<View>(scrim, R.id.button_go) as FloatingActionButton?
                        if (buttonGo != null) {
                            panelId = R.id.button_follow_pin
                            val buttonFollowPin = ViewBindings.findChildViewById<View>(scrim, R.id.button_follow_pin) as FloatingActionButton?
                            if (buttonFollowPin != null) {
                                panelId = R.id.button_clear_map
                                val buttonClearMap = ViewBindings.findChildViewById<View>(scrim, R.id.button_clear_map) as FloatingActionButton?
                                if (buttonClearMap != null) {
                                    // The panel binding is built only when all six scrim children
                                    // were found.
                                    val scrimBinding = MapPanelBinding(
                                        scrimLayout,
                                        buttonCenter,
                                        textExpand,
                                        buttonZoomOut,
                                        buttonGo,
                                        buttonFollowPin,
                                        buttonClearMap
                                    )
                                    // The mask is only checked for presence and is not kept in the
                                    // binding.
                                    id = R.id.mask
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.mask) as MaskLayout?) != null) {
                                        id = R.id.card_collapsed
                                        val cardCollapsed = ViewBindings.findChildViewById<View>(view, R.id.card_collapsed)
                                        if (cardCollapsed != null) {
                                            id = R.id.view_clip
                                            val viewClip = ViewBindings.findChildViewById<View>(view, R.id.view_clip)
                                            if (viewClip != null) {
                                                id = R.id.fragment_container
                                                val fragmentContainer =
                                                    ViewBindings.findChildViewById<View>(view, R.id.fragment_container) as FragmentContainerView?
                                                if (fragmentContainer != null) {
                                                    id = R.id.list_view
                                                    val listView = ViewBindings.findChildViewById<View>(view, R.id.list_view) as RecyclerView?
                                                    if (listView != null) {
                                                        // The root itself must be a MotionLayout, and it is
                                                        // cast only after every lookup has succeeded.
                                                        return CbyFragmentMapBinding(
                                                            view as MotionLayout,
                                                            scrimBinding,
                                                            cardCollapsed,
                                                            viewClip,
                                                            fragmentContainer,
                                                            listView
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached only when the panel was complete but a later
                                    // root-level lookup failed, so id names that view.
                                    val resourceName = view.resources.getResourceName(id)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a scrim child is missing; the name is resolved through the scrim's
            // resources.
            val resourceName = scrim.resources.getResourceName(panelId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when the scrim itself is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The factory holds no state, so one shared instance serves every binding.
         */
        val BIND: Function1<View, CbyFragmentMapBinding> = MapBindingFactory()
    }
}
