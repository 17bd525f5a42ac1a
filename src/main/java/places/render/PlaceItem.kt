/*
 * Turns one PlaceRenderer into a full-width list row. It inflates a FrameBinding and hands its
 * content section to a CellCoordinator. On each bind it fills that coordinator with the place's
 * title, address text and two icons, fixes the label to one line and then refreshes the labels.
 */
package places.render

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap as resizeBitmap
import app.integrations.PlaceType
import app.ui.binding.FrameBinding
import app.ui.kit.BindingAdapter
import app.ui.rows.CellCoordinator
import bike.cowboy.app.R
import io.sentry.vendor.Conversions
import ui.view.getRootContext

class PlaceItem(val model: PlaceRenderer) : BindingAdapter<CellCoordinator, FrameBinding>() {
    /**
     * The row's identifier is the place's hash code widened to Long, so places with equal hash
     * codes get the same identifier.
     */
    override var identifier = model.place.hashCode().toLong()
    val enabled = true

    /**
     * This getter follows enabled, which is always true, so every row spans the full width.
     */
    override val isFullWidth get() = enabled

    override val layoutId get() = R.id.place_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        FrameBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: FrameBinding) = CellCoordinator(binding.contentSection, "", true)

    override fun bindContent(
        coordinator: CellCoordinator,
        binding: FrameBinding,
        payloads: List<Any>
    ) {
        val context = binding.getRootContext()
        coordinator.setLabelText(model.title)
        coordinator.setValueText(model.buildAddressText(context))
        // The second argument is true only for places of type HISTORY.
        val icon = model.buildTintedIcon(context, model.place.type == PlaceType.HISTORY)
        // The tinted icon is scaled to a 16 dp square bitmap and passed together with the untinted
        // icon and a 40 dp size, with each size converted to pixels.
        coordinator.setIconBitmap(
            icon.resizeBitmap(Conversions.dpToPx(16), Conversions.dpToPx(16)),
            model.buildIcon(context, true),
            Conversions.dpToPx(40)
        )
        coordinator.setArrowVisible(false)
        coordinator.setMultiline(false)
        with(coordinator.binding) {
            labelTextView.maxLines = 1
        }
        // This call follows every setter above, so it works with the final text, arrow and line
        // settings.
        coordinator.refreshLabels()
    }
}
