/*
 * Adapts one milestone for a list. It inflates the item layout and binds its children by hand,
 * then wraps the binding in a MilestoneCoordinator. On each bind it shows the milestone's badge
 * image and name. Binding relies on casts, so the coordinator and binding passed in must come from
 * this delegate's own create methods.
 */
package app.milestones

import bike.cowboy.app.R
import bike.cowboy.app.databinding.BadgeLayoutBinding
import bike.cowboy.app.databinding.MilestoneItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class MilestoneItemDelegate(
    val renderer: MilestoneRenderer
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = R.id.adapter_id_milestone_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The view is inflated without attaching, and the parent only supplies layout params.
        val view = inflater.inflate(2131558835, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131361987
        // The title is looked up only after the badge is found, so the exception names the first
        // required child that is absent.
        val badgeView = ViewBindings.findChildViewById<View>(view, 2131361987)
        if (badgeView != null) {
            val badgeLayout = BadgeLayoutBinding.bind(badgeView)
            val titleTextView = ViewBindings.findChildViewById<TextView>(view, 2131363289)
            if (titleTextView != null) {
                // The root must be a LinearLayout, or this cast throws.
                return MilestoneItemBinding(view as LinearLayout, badgeLayout, titleTextView)
            }
            missingId = 2131363289
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        return MilestoneCoordinator(binding as MilestoneItemBinding)
    }

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        coordinator as MilestoneCoordinator
        binding as MilestoneItemBinding

        // Payloads are ignored, so every bind redraws the badge and the title in full.
        coordinator.badge.bind(renderer.imageState, 2131231031, 2131231031)
        coordinator.binding.missingId30.text = renderer.tripMilestone.name

    }
}
