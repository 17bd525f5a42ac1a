/*
 * Shows one group as a list row. inflateBinding inflates the row layout and finds each required
 * view, createCoordinator wraps the resulting binding in a GroupItemCoordinator, and bindContent
 * reads the views back from that coordinator to fill them from the renderer. The renderer is fixed
 * for each item, and its groupId also serves as the item's identifier.
 */
package app.groups4

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.groups2.GroupRenderer
import app.ui.binding.GroupItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import androidx.viewbinding.ViewBinding as ItemBinding
import app.keyevent.ViewFinder
import com.google.android.material.textview.MaterialTextView
import ui.view.loadImage as loadCircleImage

class GroupItem(val renderer: GroupRenderer) : BindingAdapter<Coordinator, ViewBinding>() {

    /**
     * Taken from groupId once, at construction, so two items for the same group have the same
     * identifier.
     */
    override var identifier: Long = renderer.groupId.toLong()
    override val layoutId = 2131362141

    override fun bindContent(coordinator: Coordinator, binding: ItemBinding, payloads: List<Any>) {
        // Throws ClassCastException unless the coordinator came from createCoordinator. The views
        // are read from the coordinator, not from the binding argument.
        coordinator as GroupItemCoordinator
        val renderer = renderer
        val itemBinding = coordinator.binding
        itemBinding.groupImage.loadCircleImage(renderer.subtitle, AvatarImageConfigurer)
        // The start icon is only shown when the flag is off
        val startIcon = if (!renderer.isDefaultName) 2131231138 else 0
        val nameText = itemBinding.nameText
        // Passing 0 as the start drawable removes any icon left over from an earlier bind of a
        // reused row.
        nameText.setCompoundDrawablesWithIntrinsicBounds(startIcon, 0, 0, 0)
        nameText.text = renderer.name
        itemBinding.subtitleText.text = renderer.summaryText
        // The label appears only for archived groups. Otherwise it is GONE rather than INVISIBLE,
        // so it takes up no space in the row.
        itemBinding.labelText.visibility = if (!renderer.isArchived) View.GONE else View.VISIBLE
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding {
        val view = inflater.inflate(2131558777, parent, false)
        // id is set to each view's ID just before that view is looked up. When a lookup returns
        // null, the exception below therefore names the first missing view.
        var id = 2131362899
        val groupImage = ViewFinder.find(2131362899, view) as ImageView?
        if (groupImage != null) {
            id = 2131362900
            if (ViewFinder.find(2131362900, view) as ImageView? != null) {
                id = 2131362997
                val labelText = ViewFinder.find(2131362997, view) as MaterialTextView?
                if (labelText != null) {
                    id = 2131363006
                    val nameText = ViewFinder.find(2131363006, view) as TextView?
                    if (nameText != null) {
                        id = 2131363857
                        if (ViewFinder.find(2131363857, view) as LinearLayout? != null) {
                            id = 2131364027
                            val subtitleText = ViewFinder.find(2131364027, view) as TextView?
                            if (subtitleText != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with ClassCastException instead
                                // of the missing-view exception.
                                return GroupItemBinding(
                                    view as ConstraintLayout,
                                    groupImage,
                                    labelText,
                                    nameText,
                                    subtitleText
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: ItemBinding): Coordinator {
        return GroupItemCoordinator(binding as GroupItemBinding)
    }
}
