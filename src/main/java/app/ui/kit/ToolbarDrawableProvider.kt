/*
 * Lazy initializers for ToolbarScrollListener's drawable and menu properties. Kind 2 returns the
 * toolbar's navigation icon when it is a LayerDrawable, or null otherwise. Kinds 0 and 1 take the
 * background and icon layers from that cached drawable, and any other kind returns the menu's
 * items as a list.
 */
package app.ui.kit

import android.graphics.drawable.LayerDrawable
import androidx.core.view.iterator
import kotlin.jvm.internal.Lambda
import bike.cowboy.app.R

class ToolbarDrawableProvider(
    val listener: ToolbarScrollListener,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Going through layerDrawableProvider means the navigation icon is looked up once
                // and shared by both layer lookups.
                val value = listener.layerDrawableProvider.value as LayerDrawable?
                return value?.findDrawableByLayerId(R.id.backgroundLayer)
            }
            1 -> {
                val value = listener.layerDrawableProvider.value as LayerDrawable?
                return value?.findDrawableByLayerId(R.id.iconLayer)
            }
            2 -> {
                val navigationIcon = listener.toolbar.navigationIcon
                return navigationIcon as? LayerDrawable
            }
            else -> {
                val menu = listener.toolbar.menu
                // The list is built once when the lazy value is first read, so items added to the
                // menu later are not included.
                return menu.iterator().asSequence().toList()
            }
        }
    }
}
