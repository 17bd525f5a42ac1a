/*
 * Restyles a collapsing toolbar as its app bar scrolls, or reports a color for the scroll
 * position, depending on kind. Both kinds store the posted offset on their listener. They then
 * turn the AppBarLayout's position into a scroll fraction and interpolate between start and end
 * values held on that listener. The two constructors differ only in argument order, so callers can
 * pass value and argument either way round. A kind other than 0 or 1 makes run do nothing.
 */
package app.ui.kit

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MenuItem
import bike.cowboy.app.R
import com.google.android.material.appbar.AppBarLayout
import ui.view.setDrawableColor
import ui.view.tintDrawable

/**
 * Runnable shared by several posted actions; [kind] selects which one runs.
 */
class DeferredActionRunnable : Runnable {
    val kind: Int
    val target: Any?
    val value: Int
    val argument: Any?

    constructor(target: Any?, value: Int, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as ToolbarScrollListener
                listener.lastOffset = value
                val layout = argument as AppBarLayout
                // Float division of the bar's y by its scroll range, taken as a positive value: y
                // of -150 with a range of 300 gives 0.5, halfway from start to end.
                val fraction = Math.abs(layout.y / layout.totalScrollRange)
                val argbEvaluatorProvider = listener.argbEvaluatorProvider
                val iconColor = (argbEvaluatorProvider.value as ArgbEvaluator)
                    .evaluate(fraction, listener.startIconColor, listener.endIconColor) as Int
                // IntEvaluator returns start + fraction * (end - start), truncated to an int: at
                // 0.5, an icon size going from 24 to 32 becomes 28.
                val iconOffset: Int = (listener.intEvaluatorProvider.value as IntEvaluator)
                    .evaluate(fraction, listener.startIconOffset, listener.endIconOffset)
                val backgroundColor = (argbEvaluatorProvider.value as ArgbEvaluator)
                    .evaluate(fraction, listener.startBackgroundColor, listener.endBackgroundColor) as Int
                val iconSize: Int = (listener.intEvaluatorProvider.value as IntEvaluator)
                    .evaluate(fraction, listener.startIconSize, listener.endIconSize)
                val menuItems = listener.menuItemsProvider.value as List<MenuItem>
                // Only menu icons that are LayerDrawables get restyled; within each one, the
                // background layer is recolored and the icon layer is tinted, both found by layer
                // id.
                val layerDrawables = menuItems.mapNotNull { it.icon as? LayerDrawable }
                for (drawable in layerDrawables) {
                    val background: Drawable = drawable.findDrawableByLayerId(R.id.backgroundLayer)
                    background.setDrawableColor(backgroundColor)
                    val icon: Drawable = drawable.findDrawableByLayerId(R.id.iconLayer)
                    icon.tintDrawable(iconColor)
                    // Bounds are reset only when the size differs from the previous run. They form
                    // a square of iconSize placed at (iconOffset, iconOffset), so the offset moves
                    // with the size.
                    if (listener.lastIconSize != iconSize) {
                        icon.setBounds(iconOffset, iconOffset, iconSize + iconOffset, iconSize + iconOffset)
                    }
                }
                // lastIconSize is written only at the end, so the menu icons and the separate icon
                // drawable are compared against the same previous size.
                val sizeUnchanged = listener.lastIconSize == iconSize
                val iconDrawableProvider = listener.iconDrawableProvider
                if (!sizeUnchanged) {
                    (iconDrawableProvider.value as Drawable?)
                        ?.setBounds(iconOffset, iconOffset, iconSize + iconOffset, iconSize + iconOffset)
                }
                (iconDrawableProvider.value as Drawable?)?.tintDrawable(iconColor)
                (listener.backgroundDrawableProvider.value as Drawable?)?.setDrawableColor(backgroundColor)
                listener.lastIconSize = iconSize
            }
            // Kind 1 stores the offset, interpolates one color between rangeStart and rangeEnd,
            // and passes that color to the callback.
            1 -> {
                val listener = target as AppBarOffsetListener
                listener.previousOffset = value
                val layout = argument as AppBarLayout
                val fraction = Math.abs(layout.y / layout.totalScrollRange)
                val color = (listener.lazyHandler.value as ArgbEvaluator)
                    .evaluate(fraction, listener.rangeStart, listener.rangeEnd) as Int
                listener.callback.invoke(color)
            }
            // Kinds 2 to 6 and the rest ran library internals (media3, Datadog, the Nordic
            // scanner): they stay in leftout/.
        }
    }
}
