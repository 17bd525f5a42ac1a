package app.community.members

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.rows.SectionItem
import bike.cowboy.app.R
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

/**
 * Pins the label of the members section being scrolled through over the top of the list: the
 * nearest section row at or above the first visible row.
 */
class StickyHeaderDecoration(
    context: Context,
    private val adapter: ItemAdapter<GenericItem>,
) : RecyclerView.ItemDecoration() {

    private val header = TextView(context).apply {
        // A TextView measures its text again on each change by its layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(Conversions.dpToPx(24), Conversions.dpToPx(8), Conversions.dpToPx(24), Conversions.dpToPx(8))
        setBackgroundColor(ContextHelpers.themeColor(R.attr.cby_colorBgBackground, context))
        setTextColor(ContextHelpers.themeColor(R.attr.cby_colorTextPrimary, context))
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        var position = minOf(parent.getChildAdapterPosition(top), adapter.adapterItemCount - 1)
        var label: String? = null
        while (position >= 0 && label == null) {
            label = (adapter.getAdapterItem(position) as? SectionItem)?.label
            position--
        }
        header.text = label ?: return
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        header.layout(0, 0, parent.width, header.measuredHeight)
        header.draw(canvas)
    }
}
