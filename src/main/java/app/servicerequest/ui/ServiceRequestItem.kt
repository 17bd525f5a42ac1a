/*
 * List item for one service request. It inflates a layout into a ServiceRequestBinding and gives
 * it a LinksCoordinator holding a nested link list. On bind, that list is filled with one LinkItem
 * per link and the title is set to the tracking description.
 */
package app.servicerequest.ui

import androidx.viewbinding.ViewBinding
import app.ui.kit.Coordinator
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ServiceRequestBinding
import app.ui.kit.BindingAdapter
import app.keyevent.ViewFinder
import com.google.android.material.textview.MaterialTextView

internal class ServiceRequestItem(private val renderer: ServiceRequestInfo) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId = 2131362223

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ServiceRequestBinding {
        val view = inflater.inflate(2131558933, parent, false)
        val layout = view as LinearLayout
        // missingId follows the check order, title text view and then recycler view, so the
        // exception names the first required child not found.
        var missingId = 2131363902
        val titleView = ViewFinder.findChildViewById(2131363902, view) as MaterialTextView?
        if (titleView != null) {
            missingId = 2131363930
            val recyclerView = ViewFinder.findChildViewById(2131363930, view) as RecyclerView?
            if (recyclerView != null) {
                return ServiceRequestBinding(layout, recyclerView, titleView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding) = LinksCoordinator(binding as ServiceRequestBinding)

    override fun bindContent(
        coordinator: app.ui.kit.Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        coordinator as LinksCoordinator
        val linkProps = renderer.links?.map { LinkItem(it) }
        // FastAdapterDiffUtil.set diffs the new items against the current ones and applies only
        // the changes. When links is null, the list keeps whatever it showed before.
        linkProps?.let { FastAdapterDiffUtil.set(coordinator.items, linkProps) }
        // A null description leaves the title empty.
        coordinator.binding.titleView.text = renderer.description
    }
}
