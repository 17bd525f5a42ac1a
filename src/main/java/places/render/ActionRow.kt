/*
 * Renders a fixed full-width row that carries no item data: each bind shows the same tinted icon
 * over a coloured background, one label string resource and no arrow, and ignores payloads.
 * createCoordinator wraps the FrameBinding's contentSection in a CellCoordinator, and bindContent
 * casts both the coordinator and the binding back, so either cast fails if another binding or
 * coordinator type reaches it.
 */
package places.render

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FrameBinding
import bitmaps.drawableToBitmap
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.rows.CellCoordinator
import androidx.viewbinding.ViewBinding as LayoutBinding
import ui.view.rootContext
import ui.view.setDrawableColor

class ActionRow : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = 2131362197
    override val isFullWidth = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
        FrameBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: LayoutBinding) =
        CellCoordinator((binding as FrameBinding).contentSection, "", true)

    override fun bindContent(coordinator: Coordinator, binding: LayoutBinding, payloads: List<Any>) {
        val cell = coordinator as CellCoordinator
        val ctx = (binding as FrameBinding).rootContext
        // The icon gets its colour through setTint and the background through setDrawableColor,
        // each from its own theme attribute resolved against the root view's context.
        val bike = ContextHelpers.drawable(2131230973, ctx)
        bike.setTint(ContextHelpers.themeColor(2130968973, ctx))
        val bg = ContextHelpers.drawable(2131231390, ctx)
        setDrawableColor(bg, ContextHelpers.themeColor(2130968819, ctx))
        val px = Conversions.dpToPx(16)
        // The icon drawable becomes a square bitmap Conversions.dpToPx(16) on each side before it is laid over
        // bg.
        cell.setIconBitmap(drawableToBitmap(bike, px, px), bg, Conversions.dpToPx(40))
        cell.setLabelRes(2131953053)
        cell.setLabelAppearance(ContextHelpers.themeAttribute(2130968969, ctx))
        cell.setArrowVisible(false)
    }
}
