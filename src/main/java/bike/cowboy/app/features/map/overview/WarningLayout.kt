/*
 * Shows one small icon per active warning inside this LinearLayout, centered vertically. Warnings
 * live in a set, and updateWarning rebuilds every child from scratch after each change. Code that
 * edits the set directly must call rebuildViews itself. Each icon is inflated from a layout and
 * bound through WarningViewHolder. It is colored from theme attributes, given a background tint at
 * 30% alpha, and added at 24dp square with a 4dp right margin.
 */
package bike.cowboy.app.features.map.overview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.WarningItemBinding
import io.sentry.util.resolve
import io.sentry.vendor.Conversions
import placesheet.Warning
import placesheet.WarningViewHolder
import ui.view.getRootContext

internal class WarningLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Adding the same warning twice has no effect, and icons appear in insertion order.
     */
    val warnings = mutableSetOf<Warning>()

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    // Inflates one icon per active warning.
    fun rebuildViews() {
        removeAllViews()
        warnings.forEach { warning ->
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; layout params are supplied in addView below.
            val view = inflater.inflate(2131558910, null, false)
            val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362899)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362899),
                )
            val item = WarningViewHolder(WarningItemBinding(view as FrameLayout, icon))
            val binding = item.binding
            binding.icon.setImageResource(warning.iconRes)
            // A tintAttr of 0 leaves the icon image unfiltered.
            if (warning.tintAttr != 0) {
                binding.icon.setColorFilter(warning.tintAttr.resolve(binding.getRootContext()))
            }
            val itemRoot = binding.root
            // Mutating first keeps the tint from spreading to other views that share the same
            // background drawable state.
            itemRoot.background.mutate().setTint(
                Conversions.withAlpha(0.3f, warning.backgroundAttr.resolve(binding.getRootContext())),
            )
            addView(
                itemRoot,
                ViewGroup.MarginLayoutParams(Conversions.dpToPx(24), Conversions.dpToPx(24)).apply {
                    rightMargin = Conversions.dpToPx(4)
                },
            )
        }
        requestLayout()
    }

    fun updateWarning(warning: Warning, isActive: Boolean) {
        if (isActive) {
            warnings.add(warning)
        } else {
            warnings.remove(warning)
        }

        rebuildViews()
    }
}
