/*
 * Acts as the adapter delegate for one personal record card. It inflates the card, wraps it in a
 * RecordCoordinator and binds it from its PersonalRecordRenderer. The primary record and header
 * are always bound. A second value and its badge are bound only when the renderer has one.
 */
package personalrecords2

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.dashboard5.ActionClickListener
import bike.cowboy.app.databinding.CardItemBinding
import app.ui.kit.BindingAdapter
import personalrecords.RecordCoordinator
import ui.view.getRootContext

class PersonalRecordDelegate(
    val renderer: PersonalRecordRenderer
) : BindingAdapter<RecordCoordinator, CardItemBinding>() {
    override val layoutId = 2131362176

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CardItemBinding {
        return CardItemBinding.inflate(inflater, parent, false)
    }

    override fun createCoordinator(binding: CardItemBinding): RecordCoordinator {
        return RecordCoordinator(binding)
    }

    override fun bindContent(
        coordinator: RecordCoordinator, binding: CardItemBinding, payloads: List<Any>
    ) = with(renderer) {
        // Reading value creates the PersonalRecord on the first bind, and later binds reuse it.
        coordinator.bindRecord(primaryValue.value)
        coordinator.binding.actionButton.visibility = if (isPrimary && hasSubtitle) VISIBLE else GONE
        coordinator.bindHeader(primaryValue.value.tripId, hasSubtitle, isPrimary)
        // A primary renderer has no secondary value, so this block is skipped and the content
        // layout below is hidden.
        secondaryValue.value?.also {
            coordinator.binding.priceText.text =
                coordinator.binding.getRootContext().getString(2131952612, it.value)
            coordinator.binding.badgeImage.visibility = if (isHighlighted) VISIBLE else GONE
        }
        coordinator.binding.contentLayout.visibility = if (secondaryValue.value == null) GONE else VISIBLE
        coordinator.binding.iconImage.setOnClickListener(ActionClickListener(this, 1))
    }
}
