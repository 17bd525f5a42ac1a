/*
 * Draws one selectable group tile in the onboarding group grid from a GroupRenderer. The adapter
 * first calls inflateBinding to inflate the card and check its required child views. It then wraps
 * the binding in a GroupViewHolder through createCoordinator. On each bind, bindContent fills the
 * avatars and the name, and draws the picked state from isSelected.
 */
package app.leaderboard.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.groups2.GroupRenderer
import app.ui.kit.BindingAdapter
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.app.R
import app.ui.binding.ItemGroupBinding
import bike.cowboy.app.shared.views.GroupImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.getRootContext

internal class GroupItem(
    val groupRenderer: GroupRenderer,
) : BindingAdapter<GroupViewHolder, ItemGroupBinding>() {

    override val layoutId = 2131362200

    /**
     * Setting this to true lets the select extension toggle this tile when it is tapped.
     */
    override var isSelectable = true

    /** The group's id: the select extension finds a tapped tile's item by it. */
    override var identifier: Long = groupRenderer.groupId.toLong()

    /**
     * Reads the views from the holder's own binding and redraws everything on each bind, so a
     * recycled holder never shows an earlier group's state.
     */
    override fun bindContent(coordinator: GroupViewHolder, binding: ItemGroupBinding, payloads: List<Any>) {
        val itemBinding = coordinator.binding
        itemBinding.imageAvatarsGroup.run {
            // The 52dp value is turned into pixels for this screen's density before it is given to
            // the avatar view.
            size = Conversions.dpToPx(52)
            GroupImageView.launchLoad(this, groupRenderer.getMemberAvatars())
            // The stroke takes the theme's surface colour, resolved from the root view's context,
            // so the avatar outline matches the card background.
            strokeColor = ContextHelpers.themeColor(R.attr.colorSurface, itemBinding.getRootContext())
        }
        itemBinding.tvGroupName.text = groupRenderer.displayName
        // A picked tile gets a 3dp outline and an unpicked one gets none. This works together with
        // the viewSelected overlay below.
        itemBinding.cardView.strokeWidth = if (isSelected) Conversions.dpToPx(3) else 0
        itemBinding.viewSelected.isVisible = isSelected
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemGroupBinding {
        // The parent is passed only for layout params with attachToRoot false, because the
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(
            /* resource = */ R.layout.item_group,
            /* root = */ parent,
            /* attachToRoot = */ false
        )
        // Each view is checked in turn and the first one missing fixes id. The binding is built
        // only when all three are found.
        val id: Int
        val imageAvatarsGroup = ViewLookup.findChildViewById(2131362832, view) as GroupImageView?
        if (imageAvatarsGroup == null) {
            id = 2131362832
        } else {
            val tvGroupName = ViewLookup.findChildViewById(2131362835, view) as MaterialTextView?
            if (tvGroupName == null) {
                id = 2131362835
            } else {
                val viewSelected = ViewLookup.findChildViewById<android.view.View>(2131363920, view)
                if (viewSelected == null) {
                    id = 2131363920
                } else {
                    return ItemGroupBinding(
                        view as MaterialCardView,
                        imageAvatarsGroup,
                        tvGroupName,
                        viewSelected
                    )
                }
            }
        }
        // For example, a missing name view is reported under its full resource name, in the
        // package:id/entry form.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Gives the adapter a holder that keeps the binding for bindContent.
     */
    override fun createCoordinator(binding: ItemGroupBinding): GroupViewHolder {
        return GroupViewHolder(binding)
    }
}
