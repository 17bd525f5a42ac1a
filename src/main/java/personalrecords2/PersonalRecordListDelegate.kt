/*
 * Acts as the adapter delegate for the personal records section. Each bind replaces the inner
 * list's scroll listener, which reports a drag once per view holder. It then turns every record of
 * the user profile into a PersonalRecordDelegate and diffs that list into the holder's items.
 */
package personalrecords2

import app.model.TrackRegistry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SectionListBinding
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.ui.kit.BindingAdapter
import app.profile.UserProfileRenderer

class PersonalRecordListDelegate(
    val userRenderer: UserProfileRenderer
) : BindingAdapter<PersonalRecordViewHolder, SectionListBinding>() {
    override val layoutId = 2131362177

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): SectionListBinding {
        return SectionListBinding.inflate(inflater, parent)
    }

    override fun createCoordinator(binding: SectionListBinding): PersonalRecordViewHolder {
        return PersonalRecordViewHolder(binding)
    }

    override fun bindContent(
        coordinator: PersonalRecordViewHolder, binding: SectionListBinding, payloads: List<Any>
    ) = with(userRenderer) {
        val recyclerView = coordinator.binding.recyclerView
        // Holders are rebound, so old listeners are cleared first. Otherwise each bind would add
        // another listener, and the drag check would run several times per drag.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Only the first drag of this list is reported
                        if (!coordinator.hasTrackedScroll) {
                            val isMe = isPrivate
                            for (tracker in TrackRegistry.listeners) {
                                tracker.trackEvent("action.profile.personal_records.scroll", "is_me" to isMe)
                            }
                            // The flag lives on the view holder, so it stays set across rebinds
                            // with other data.
                            coordinator.hasTrackedScroll = true
                        }
                    }
                }
            }
        })
        // isPrivate is passed as isPrimary, so when it is true each card shows only the record's
        // me side.
        val items = userProfile.personalRecords.map { PersonalRecordDelegate(renderer = PersonalRecordRenderer(it, isPrivate)) }
        FastAdapterDiffUtil.set(coordinator.items, items)
        // Unit makes the with block return Unit.
        Unit
    }
}
