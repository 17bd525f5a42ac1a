/*
 * Supplies a list item holding one button tied to a GroupRenderer. inflateBinding builds a
 * FrameButtonBinding from the layout, createCoordinator wraps it in a GroupActionCoordinator, and
 * bindContent styles the button, gives it a ClickActionListener with the renderer and button
 * holder, and sets its visibility.
 */
package app.groups.adapters

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.View
import com.google.android.material.button.MaterialButton
import app.click.ClickActionListener
import app.groups2.GroupRenderer
import app.keyevent.ViewFinder
import app.ui.binding.FrameButtonBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

/**
 * A single-button item for renderer. The button shows only for archived groups where hasRole()
 * is true.
 */
class GroupActionDelegate(
    private val renderer: GroupRenderer
)  : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362163

    /**
     * Fails at once with the missing button's resource name rather than returning a partial
     * binding; the view is inflated unattached, so the parent only supplies layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558775, parent, false)
        val button = ViewFinder.findChildViewById(2131361857, view) as MaterialButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(2131361857)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return FrameButtonBinding(view as FrameLayout, button)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = GroupActionCoordinator(
        binding as FrameButtonBinding
    )

    /**
     * Both casts throw ClassCastException for a coordinator or binding from another delegate;
     * payloads are ignored, so every bind redoes the full setup.
     */
    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
        coordinator as GroupActionCoordinator
        binding as FrameButtonBinding

        val renderer = renderer
        // Reading lazyValue creates the ButtonHolder on the first bind and reuses it on later
        // binds of the same coordinator.
        val buttonHolder = coordinator.lazyValue.value
        buttonHolder.button.apply {
            iconSize = io.sentry.vendor.Conversions.dpToPx(32)
            icon = renderer.getIcon(false)
            // Each bind sets a new listener in place of the previous one, so a recycled view keeps
            // only one.
            setOnClickListener(
                ClickActionListener(
                    renderer,
                    buttonHolder
                )
            )

            if (renderer.isArchived) {
                visibility =
                    when (renderer.hasRole()) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
            } else visibility = View.GONE
        }
    }
}
