/*
 * Adapter item for a single personal record card: it writes the text first, then adjusts
 * visibility and header state.
 */
package personalrecords

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.kit.BindingAdapter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CardItemBinding

class RecordItem(val renderer: PersonalRecord) : BindingAdapter<RecordCoordinator, CardItemBinding>() {
    override val layoutId get() = R.id.personal_record_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        CardItemBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: CardItemBinding) = RecordCoordinator(binding)

    override fun bindContent(
        coordinator: RecordCoordinator,
        binding: CardItemBinding,
        payloads: List<Any>
    ) {
        coordinator.bindRecord(renderer)

        // The action button appears only for records linked to a trip, which matches the enabled
        // state set in bindHeader.
        coordinator.binding.actionButton.isVisible = renderer.tripId != null
        coordinator.binding.contentLayout.isGone = true
        // hasNote is passed as hideHelp and the last flag is fixed to true, so the colour depends
        // only on hasNote. A record with data hides the help icon and uses the first theme colour.
        coordinator.bindHeader(renderer.tripId, renderer.hasNote, true)
    }
}
