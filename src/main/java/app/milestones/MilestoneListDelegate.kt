/*
 * Shows a titled list of milestones. It inflates and checks the list layout, then builds a
 * MilestoneListCoordinator that owns the inner adapter. On bind it writes a plural count and diffs
 * the milestones into that adapter. The renderer list and the click listener stay fixed for the
 * delegate's lifetime.
 */
package app.milestones

import bike.cowboy.app.R
import bike.cowboy.app.databinding.MilestoneListBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.milestones.MilestoneClickListener
import ui.view.ItemDiffCallback
import ui.view.getRootContext
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

class MilestoneListDelegate(
    private val renderer: List<MilestoneRenderer>,
    private val onClickListener: MilestoneClickListener
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = R.id.adapter_id_milestone_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558836, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131363184
        // missingId moves forward before each lookup, so the exception always names the first
        // required child that is absent. All three children must be present to build the binding.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363184)
        if (recyclerView != null) {
            missingId = 2131363807
            val countTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363807)
            if (countTextView != null) {
                missingId = 2131363902
                val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363902)
                if (titleTextView != null) {
                    return MilestoneListBinding(view as LinearLayout, recyclerView, countTextView, titleTextView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The click listener is wired once, in the coordinator's init, not on each bind.
     */
    override fun createCoordinator(binding: ViewBinding): Coordinator {
        return MilestoneListCoordinator(binding as MilestoneListBinding, onClickListener)
    }

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        coordinator as MilestoneListCoordinator
        binding as MilestoneListBinding

        // The count serves as both the plural selector and the format argument. Example: in
        // English, 1 picks the singular form and 3 the plural form, each showing its number.
        coordinator.binding.subtitleTextView.text = coordinator.binding.getRootContext().resources.getQuantityString(
            R.plurals.ride_milestones_countLabel,
            renderer.size,
            renderer.size
        )

        // Each bind wraps every renderer in a new MilestoneItemDelegate. FastAdapterDiffUtil then
        // uses ItemDiffCallback to compute and dispatch the changes against the adapter's current
        // items. An empty list clears the adapter.
        FastAdapterDiffUtil.set(coordinator.adapter, renderer.map { MilestoneItemDelegate(it) }, ItemDiffCallback())

    }
}
