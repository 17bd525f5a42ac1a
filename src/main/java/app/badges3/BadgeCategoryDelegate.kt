package app.badges3

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.badge.ui.BadgeAdapterItem
import app.badges.BadgeItem
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.BadgeCategorySectionBinding as BadgeCategoryBinding
import com.google.android.material.textview.MaterialTextView

class BadgeCategoryDelegate// Adapter item used to render a badge category section within a RecyclerView.
(
    private val badgeCategoryRenderer: BadgeCategory2,	// Domain model containing category title and badges to display.
    private val onItemClicked: (BadgeItem) -> Unit	// Callback invoked when an individual badge item is clicked.
) : BindingAdapter<Coordinator, ViewBinding>() {

    // Item view type, an id resource.
    override val layoutId: Int = 2131362108

    // Fills the section with the category's title, optional subtitle and badges.
    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        // Coordinator created in createCoordinator().
        coordinator as BadgeCategoryCoordinator
        // Binding inflated in inflateBinding().
        binding as BadgeCategoryBinding

        // Apply title to the section header.
        coordinator.binding.titleTextView.text = badgeCategoryRenderer.title

        // Show subtitle only when the renderer provides one.
        // Used to display optional description under the badge category header.
        coordinator.binding.descriptionTextView.apply {
            text = badgeCategoryRenderer.subtitle
            // Text is set before visibility, so a reused view never keeps the previous category's
            // subtitle, even when hidden.
            visibility = if (badgeCategoryRenderer.subtitle != null) View.VISIBLE else View.GONE
        }

        // Render all badges inside the category using the nested adapter each time the parent binds.
        FastAdapterDiffUtil.set(coordinator.badgeAdapter, badgeCategoryRenderer.badges.map { BadgeAdapterItem(badge = it) })
    }

    // Inflate the layout for this item and look up its views.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToRoot is false because the RecyclerView adds the item view itself; true would
        // attach it to the container as well.
        val view = inflater.inflate(2131558748, container, false)
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported when it is missing.
        var id = 2131362543
        // Views are checked in the order subtitle, recycler view, title; the first one missing
        // stops the lookup and its id is reported.
        val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362543)
        if (subtitle != null) {
            id = 2131363527
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363527)
            if (recyclerView != null) {
                id = 2131363902
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363902)
                if (title != null) {
                    return BadgeCategoryBinding(layout, subtitle, recyclerView, title)
                }
            }
        }
        // Reached only when a required child is missing; the message carries the resource name of
        // the id that failed.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    // Creates the Coordinator for an inflated binding.
    override fun createCoordinator(binding: ViewBinding): Coordinator {
        // Binding created in inflateBinding().
        binding as BadgeCategoryBinding
        return BadgeCategoryCoordinator(binding, onItemClicked)
    }
}
