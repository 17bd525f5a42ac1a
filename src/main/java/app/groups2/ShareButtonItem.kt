/*
 * List item showing one button that shares a group. The binding is inflated by hand and wrapped in
 * a GroupsBindingHolder, and on each bind the button gets a share click handler carrying the group
 * name and share URL.
 */
package app.groups2

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.FrameButtonPanelBinding
import app.ui.kit.BindingAdapter
import com.google.android.material.button.MaterialButton
import app.groups.GroupShareClickHandler as ClickHandler
import app.keyevent.ViewFinder

/**
 * List item with a button that shares the group.
 */
class ShareButtonItem(private val shareUrl: String, private val groupName: String) :
    BindingAdapter<GroupsBindingHolder, FrameButtonPanelBinding>() {

    override val layoutId: Int = 2131362166

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): FrameButtonPanelBinding {
        val root: View = inflater.inflate(2131558936, parent, false)
        // If the button is missing under the inflated root, inflation stops with an exception
        // naming the missing id instead of returning a partial binding.
        val actionButton = ViewFinder.findChildView(R.id.action_button, root) as MaterialButton?
        if (actionButton != null) {
            // The root is cast to FrameLayout, so the inflated layout's root has to be a
            // FrameLayout.
            return FrameButtonPanelBinding(root as FrameLayout, actionButton)
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.action_button)
        )
    }

    override fun createCoordinator(binding: FrameButtonPanelBinding): GroupsBindingHolder =
        GroupsBindingHolder(binding)

    override fun bindContent(
        coordinator: GroupsBindingHolder, binding: FrameButtonPanelBinding, payloads: List<Any>
    ) {
        // Each bind sets a new click handler with a fixed mode value of 3, replacing any listener
        // set before.
        coordinator.binding.actionButton.setOnClickListener(ClickHandler(groupName, coordinator, shareUrl, 3))
    }
}
