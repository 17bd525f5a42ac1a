/*
 * Binds the profile badges section. It inflates a SectionListBinding and wraps it in a
 * UserProfileCoordinator. On each bind it shows either the badge grid or an empty-state message,
 * then pushes the badge list into the coordinator's item adapter. Content comes from the
 * renderer's lazily computed badges, and badge clicks travel back to the host through
 * onItemClicked.
 */
package app.profile2

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.badge.ui.BadgeAdapterItem
import app.badges.BadgeItem
import app.profile.UserProfileRenderer
import app.ui.binding2.SectionListBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import ui.view.rootContext

/**
 * Badges section: a grid of the user's badges, or an empty-state text when there are none.
 */
class UserProfileItem(
    val userProfileRenderer: UserProfileRenderer,
    val onItemClicked: (Any) -> Unit,
) : BindingAdapter<Coordinator, ViewBinding>() {

    val viewTypeId = 2131362171

    override val layoutId: Int get() = viewTypeId

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        SectionListBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: ViewBinding): Coordinator =
        UserProfileCoordinator((binding as SectionListBinding), onItemClicked)

    override fun bindContent(
        coordinator: Coordinator,
        binding: ViewBinding,
        payloads: List<Any>,
    ) {
        // The cast holds because createCoordinator always builds a UserProfileCoordinator.
        val c = coordinator as UserProfileCoordinator
        val renderer = userProfileRenderer
        val sectionBinding = c.sectionBinding
        val badges = renderer.lazyBadges

        // Visibility per data presence.
        val recycler = sectionBinding.recyclerView
        // Exactly one of the grid and the empty text is visible: an empty list hides the grid and
        // shows the text, and any badge does the reverse.
        recycler.visibility = if (badges.value.isNotEmpty()) View.VISIBLE else View.GONE
        val emptyText = sectionBinding.emptyTextView
        emptyText.visibility = if (badges.value.isEmpty()) View.VISIBLE else View.GONE
        // The string resource depends on whether the profile is private, and the user's name is
        // its format argument.
        emptyText.text = sectionBinding.rootContext.getString(
            if (renderer.isPrivate) 2131952507 else 2131952508,
            renderer.name,
        )

        // Forwards a clicked badge to the host through the coordinator's callback.
        c.adapter.onClickListener = { _, _, item, _ ->
            (item as? BadgeAdapterItem)?.let { c.onItemClicked(it.badge) }
            true
        }

        // Each badge is wrapped as a BadgeAdapterItem, and the diff-based set updates only the
        // changed rows instead of replacing the whole list.
        FastAdapterDiffUtil.set(c.items, badges.value.map { BadgeAdapterItem(BadgeItem(it)) })
    }
}
