/*
 * A list row holding a title and a nested list of order items. inflateBinding checks that the list
 * and title views exist, and createCoordinator wraps the binding in a ServiceListCoordinator.
 * bindContent sets the mapper's title and hands its items to the nested adapter.
 * FastAdapterDiffUtil.set diffs the new items against the current ones and updates the adapter.
 */
package app.ui.orders

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ServiceListBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.textview.MaterialTextView
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.keyevent.ViewFinder

class ServiceListItem(private val renderer: ServiceRequestMapper) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId: Int
        get() = 2131362135

    override fun bindContent(
        coordinator: Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        // Throws ClassCastException if the coordinator was not made by createCoordinator.
        val adapterCoordinator = coordinator as ServiceListCoordinator
        with(renderer) {
            adapterCoordinator.binding.titleText.text = title
            // When items is null the nested list keeps the rows it already had.
            items?.let { FastAdapterDiffUtil.set(adapterCoordinator.adapter, it) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558819, group, false)
        // Tracks the view being looked up, for the error message
        var id = 2131362811
        // id is set before each lookup, so the error names the first view that is missing.
        val list = ViewFinder.findChildViewById(2131362811, view) as RecyclerView?
        if (list != null) {
            id = 2131363902
            val titleText = ViewFinder.findChildViewById(2131363902, view) as MaterialTextView?
            if (titleText != null) {
                // The root is cast to LinearLayout; any other root view type throws
                // ClassCastException.
                return ServiceListBinding(view as LinearLayout, list, titleText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator = ServiceListCoordinator(binding as ServiceListBinding)
}
