/*
 * Builds a list row whose inner list shows a profile's groups. The delegate inflates the section
 * binding and creates a GroupViewHolder once per view. On each bind it refills that holder's
 * nested adapter from the UserProfileRenderer and routes clicks back through the holder's
 * callback.
 */
package app.groups5

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import app.groups2.GroupItem
import app.groups2.GroupRenderer
import com.mikepenz.fastadapter.items.BaseItem
import app.profile.UserProfileRenderer
import app.ui.binding2.SectionListBinding
import app.ui.kit.BindingAdapter

class GroupItemDelegate
(
    val renderer: UserProfileRenderer,
    val onGroupClick: (UserProfileRenderer) -> Unit,
):

    BindingAdapter<GroupViewHolder, SectionListBinding>() {
                override   val layoutId =
                    2131362173
            override   fun inflateBinding(
                inflater: LayoutInflater,
                parent: ViewGroup,
            ) = SectionListBinding.inflate(
                inflater,
                parent,
            )
            // The holder captures the onGroupClick given here, and every later bind calls through
            // the holder's copy of it.
            override   fun createCoordinator(binding: SectionListBinding): GroupViewHolder {
                return GroupViewHolder(
                    binding,
                    onGroupClick,
                )
            }
            override   fun bindContent(
                coordinator: GroupViewHolder,
                binding: SectionListBinding,
                payloads: List<Any>,
            ) {
                // The listener is set again on every bind so that a click reports the renderer now
                // bound rather than an earlier one. A click on any inner item reports the whole
                // renderer, and returning true marks the click as handled.
                coordinator.adapter.onClickListener = { _, _, _, _ ->
                    coordinator.onGroupClick(renderer)
                    true
                }
                // The payloads are not read, so every bind rebuilds the full list and lets the
                // diff update only the rows that changed.
                FastAdapterDiffUtil.set(
                    coordinator.items,
                    buildList<BaseItem<*>>{
                        // There is one group row per label entry, in list order. An empty list
                        // gives no group rows.
                        addAll(
                            renderer.lazyLabel.value.map
                            {
                                GroupItem(GroupRenderer(it))
                            },
                        )
                        // A private profile gets one extra row after all the group rows. For
                        // example, two labels on a private profile give three rows.
                        if (renderer.isPrivate)
                            add(
                                ListItemViewFactory(),
                            )
                    },
                )
            }
        }
