/*
 * Binds one carousel card per PositionRenderer. inflateBinding looks up the card's four required
 * child views and throws on the first one that is missing, and createCoordinator wraps the
 * finished binding. bindContent sets the card's width, a relative time from the position's
 * receivedAt, a fixed image, and which of the two side cells shows. The index and count given at
 * construction decide the side cells: a lone card shows neither, the first card only the leading
 * cell, the last card only the trailing cell, and every other card both.
 */
package app.lambda2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CarouselItemBinding
import app.ui.binding.TypedRootBinding
import app.format.DateTimeText
import io.sentry.vendor.Conversions
import app.ui.kit.BindingAdapter
import app.map.controls.PositionRenderer
import app.keyevent.ViewFinder

/**
 * itemWidth is a pixel value written straight into the root's layout width. index and count are
 * this card's place in the list and the list size, fixed when the delegate is built, so a changed
 * list needs new delegates.
 */
class CarouselAdapterDelegate(
    val position: PositionRenderer,
    val itemWidth: Int,
    val index: Int,
    val count: Int
) : BindingAdapter<ItemCoordinator, CarouselItemBinding>() {
    override val layoutId: Int = 2131362219

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CarouselItemBinding {
        val view = inflater.inflate(2131558954, parent, false)
        // id always holds the view being looked up, so after any failed lookup the exception names
        // the view that was missing.
        var id = 2131362516
        val timeText = ViewFinder.findView(2131362516, view) as TextView?
        if (timeText != null) {
            id = 2131363032
            val leadingView = ViewFinder.findView<View>(2131363032, view)
            if (leadingView != null) {
                val leadingCell = TypedRootBinding(leadingView, 4)
                id = 2131363072
                val imageView = ViewFinder.findView(2131363072, view) as ImageView?
                if (imageView != null) {
                    id = 2131363563
                    val trailingView = ViewFinder.findView<View>(2131363563, view)
                    if (trailingView != null) {
                        val trailingCell = TypedRootBinding(trailingView, 4)
                        // Reached only when all four lookups succeed; the root is cast to
                        // ConstraintLayout here, so a layout with another root type throws
                        // ClassCastException instead of the missing-view error.
                        return CarouselItemBinding(view as ConstraintLayout, timeText, leadingCell, imageView, trailingCell)
                    }
                }
            }
        }
        // getResourceName turns the last attempted id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createCoordinator(binding: CarouselItemBinding): ItemCoordinator {
        return ItemCoordinator(binding)
    }

    override fun bindContent(coordinator: ItemCoordinator, binding: CarouselItemBinding, payloads: List<Any>) {
        val item = this.position
        // The binding parameter is shadowed by the coordinator's own binding, so the views updated
        // are always the ones the coordinator holds.
        val binding = coordinator.binding

        // itemWidth comes from CarouselController.submitPositions: half the list width less two
        // Conversions.dpToPx(20).
        binding.root.layoutParams.width = this.itemWidth

        val dateText = DateTimeText.relativeTime(item.position.receivedAt)
        binding.timeText.text = dateText
        binding.imageView.setImageResource(2131231383)

        val position = this.index
        val isFirst = position == 0
        val trailingCell: TypedRootBinding = binding.trailingCell
        val leadingCell: TypedRootBinding = binding.leadingCell
        val count = this.count

        val trailing = trailingCell.boundView
        val leading = leadingCell.boundView
        // With count 1 the only card is both first and last, so both side cells are hidden; this
        // check must come before the position == 0 branch, which would otherwise show the leading
        // cell.
        if (isFirst && count == 1) {
            leading.visibility = View.GONE
            trailing.visibility = View.GONE
        } else if (position == 0) {
            leading.visibility = View.VISIBLE
            trailing.visibility = View.GONE

            val placeholderParams = leading.layoutParams as ConstraintLayout.LayoutParams
            placeholderParams.leftMargin = Conversions.dpToPx(0)
            placeholderParams.rightMargin = Conversions.dpToPx(16)
            leading.layoutParams = placeholderParams

        } else if (position == count - 1) {
            leading.visibility = View.GONE
            trailing.visibility = View.VISIBLE

            val placeholderParams = trailing.layoutParams as ConstraintLayout.LayoutParams
            placeholderParams.leftMargin = Conversions.dpToPx(16)
            placeholderParams.rightMargin = Conversions.dpToPx(0)
            trailing.layoutParams = placeholderParams

        } else {
            // Every branch sets the visibility of both cells and the margins of each visible cell,
            // so a recycled view never keeps the state of the card it showed before.
            trailing.visibility = View.VISIBLE
            leading.visibility = View.VISIBLE

            val params = leading.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Conversions.dpToPx(0)
            params.rightMargin = Conversions.dpToPx(16)
            leading.layoutParams = params

            val params2 = trailing.layoutParams as ConstraintLayout.LayoutParams
            params2.leftMargin = Conversions.dpToPx(16)
            params2.rightMargin = Conversions.dpToPx(0)
            trailing.layoutParams = params2
        }
    }
}
