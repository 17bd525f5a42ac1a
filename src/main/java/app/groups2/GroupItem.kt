/*
 * Adapter item that shows one group as a card. It inflates the card binding, wraps it in a
 * coordinator, then fills it from the renderer on every bind. Avatars are loaded through
 * getMemberAvatars() rather than the cached memberAvatars property, so each bind works out the
 * avatar source again.
 */
package app.groups2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.GroupCardBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.app.shared.views.GroupImageView
import io.sentry.vendor.Conversions

/**
 * Adapter item wrapping a GroupRenderer for the groups list.
 */
class GroupItem(val renderer: GroupRenderer) :
    BindingAdapter<GroupCoordinator, GroupCardBinding>() {

    override val layoutId: Int = 2131362138

    /**
     * The identifier is the group id, so the adapter treats rows with equal group ids as the same
     * item.
     */
    override var identifier: Long = renderer.groupId.toLong()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): GroupCardBinding =
        GroupCardBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: GroupCardBinding): GroupCoordinator =
        GroupCoordinator(binding)

    override fun bindContent(
        coordinator: GroupCoordinator, binding: GroupCardBinding, payloads: List<Any>
    ) {
        val binding = coordinator.binding
        // The image size is set before loading starts: 52 dp, converted to pixels.
        binding.groupImage.size = Conversions.dpToPx(52)
        GroupImageView.launchLoad(binding.groupImage, renderer.getMemberAvatars())
        // Only groups that are not default-named get an end drawable; a resource id of 0 leaves
        // that slot empty.
        binding.nameText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (renderer.isDefaultName) 0 else 2131231138,
            0
        )
        binding.nameText.setText(renderer.displayName)
    }
}
