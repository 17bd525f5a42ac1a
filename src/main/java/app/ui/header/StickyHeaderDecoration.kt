package app.ui.header

import app.click.ItemList
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.format.DistanceFormatter
import app.trips4.DaySectionRenderer
import app.ui.binding.InflatedTwoTextBinding
import app.ui.widgets.ShadowOverlayView

/** Decoration that draws dynamic floating header based on the first visible item */
class StickyHeaderDecoration(
    private val context: Context,
    private val adapter: ItemList
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated lazily on first draw with no parent, so it is never attached and is measured and
     * laid out by hand below.
     */
    private val headerBinding = lazy { InflatedTwoTextBinding.inflate(LayoutInflater.from(context), null) }
    private val headerView = lazy { headerBinding.value.root }

    private var headerModel: DaySectionRenderer? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // 1) Determine what is currently at the top of the screen
        val topChild = parent.getChildAt(0) ?: return
        // Needs two visible children; with only one, no header is drawn.
        val nextChild = parent.getChildAt(1) ?: return

        val adapter = adapter
        if (adapter.adapterItemCount < 1) return

        // Request current header model based on top header element.
        // Loop upward until a HeaderItem is found even if multiple items were scrolled past the top.
        val model = run {
            var position = parent.getChildAdapterPosition(topChild)
            // A negative position means the child has no adapter position, so nothing is drawn.
            if (position < 0) return@run null

            // Walks upward from the top child; if no header is found at or above it, the draw is
            // skipped.
            while (position >= 0) {
                val item = adapter.getAdapterItem(position)
                if (item is HeaderItem) return@run item.model
                position--
            }
            null
        } ?: return

        val binding = headerBinding.value
        binding.titleText.text = model.formattedDate
        // The day's distance goes to the formatter in metres, e.g. 1.5 km as 1500.0.
        binding.descriptionText.text = DistanceFormatter.formatDistance(model.summary.distanceInKm * 1000.0)

        if (model != headerModel) {
            headerModel = model
        }

        // Width is fixed to the top child's width; a height spec of 0 is UNSPECIFIED, so the
        // header takes its natural height.
        getHeaderView().measure(
            View.MeasureSpec.makeMeasureSpec(topChild.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        // Laid out at y = 0; the translation below moves it into place.
        getHeaderView().layout(topChild.left, 0, topChild.right, getHeaderView().measuredHeight)

        // 4) Look at the SECOND visible child to see if it's the next header
        val nextPos = parent.getChildAdapterPosition(nextChild)

        // The range check drops negative positions from children that are not bound.
        val nextHeaderItem =
            if (nextPos in 0..adapter.adapterItemCount - 1) adapter.getAdapterItem(nextPos) as? HeaderItem else null

        // 5) Push current header up if next is a header near the top
        canvas.save()
        val translateBy = run {
            if (nextHeaderItem != null) {
                val bottomOfHeader = getHeaderView().getBottom()
                val leadingView = nextChild.findViewById<View>(getHeaderView().getId())
                val leadingInvisible = leadingView?.visibility == View.GONE

                val nextTop = nextChild.top // px
                // The header follows the top child, clamped at 0, unless the next header overlaps
                // it; then it is pushed up, e.g. next top 30 and bottom 50 gives -20.
                if (leadingInvisible || nextTop > bottomOfHeader) {
                    maxOf(topChild.top, 0)
                } else {
                    nextTop - bottomOfHeader
                }
            } else {
                maxOf(topChild.top, 0)
            }
        }

        canvas.translate(0f, translateBy.toFloat())
        ShadowOverlayView(getHeaderView(), io.sentry.vendor.Conversions.dpToPxFloat(4f)).draw(canvas)

        canvas.restore()
    }

    private fun getHeaderView(): ConstraintLayout {
        return headerView.value as ConstraintLayout
    }
}
