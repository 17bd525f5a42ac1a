/*
 * Shows one ChartType in a list as a card with its label and value. bind copies the model's texts,
 * then sets the card background, both text colours and the stroke from theme attributes, depending
 * on whether the item is selected. Rebinding therefore switches the same view between a filled
 * card without a border and an outlined card. createBinding inflates the layout without attaching
 * it to the parent.
 */
package trip.chart

import adapter.ModelItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChartTypeBinding
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.rootContext

class ChartTypeItem(
    val model: ChartType,
) : ModelItem<ChartTypeBinding>() {
    override val layoutId: Int = 2131362119
    /**
     * ChartType is a plain class that does not override hashCode, so the id is tied to this
     * instance: two ChartTypes with equal fields get different ids.
     */
    override var itemId: Long = model.hashCode().toLong()
    override val hasStableIds: Boolean = true

    override fun bind(viewBinding: ChartTypeBinding, payloads: List<Any>) {
        viewBinding.apply {
            label.text = model.label
            value.text = model.value

            // Selected items are drawn filled, the others outlined.
            card.setCardBackgroundColor(
                if (isSelected) {
                    ContextHelpers.themeColor(2130968969, rootContext)
                } else {
                    ContextHelpers.themeColor(2130968984, rootContext)
                }
            )

            label.setTextColor(
                if (isSelected) {
                    ContextHelpers.themeColor(2130968974, rootContext)
                } else {
                    ContextHelpers.themeColor(2130968973, rootContext)
                }
            )

            value.setTextColor(
                if (isSelected) {
                    ContextHelpers.themeColor(2130968970, rootContext)
                } else {
                    ContextHelpers.themeColor(2130968969, rootContext)
                }
            )

            // A 1 dp border appears only on unselected cards; selected cards rely on their filled
            // background.
            card.strokeWidth = if (isSelected) 0 else Conversions.dpToPx(1)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ChartTypeBinding = ChartTypeBinding.inflate(inflater, parent, false)
}
