/*
 * Listens for app bar offset changes and posts a kind-0 DeferredActionRunnable to the layout. That
 * runnable interpolates the toolbar's icon colour, background colour and icon size. This class
 * holds the start and end values, the lazily resolved evaluators, drawables and menu items, and
 * the last offset and size. The runnable reads all of these and updates the last offset and size.
 */
package app.ui.kit

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import io.sentry.vendor.Conversions

class ToolbarScrollListener(
    val toolbar: MaterialToolbar,
    val startIconColor: Int,
    val endIconColor: Int,
    val startBackgroundColor: Int,
    val endBackgroundColor: Int,
    val endIconSize: Int = Conversions.dpToPx(24),
    val startIconSize: Int = Conversions.dpToPx(16)
) : OffsetChangedListener {
    /**
     * Null until the first run, so the first run always sets the icon bounds.
     */
    var lastIconSize: Int? = null
    val menuItemsProvider: Lazy<Any?> = lazy(ToolbarDrawableProvider(this, 3))
    val startIconOffset: Int
    val endIconOffset: Int

    init {
        val buttonSize = Conversions.dpToPx(34)
        // Centers each icon in a 34dp button; at one pixel per dp the default start offset is (34
        // - 16) / 2 = 9 and the end offset is (34 - 24) / 2 = 5.
        startIconOffset = (buttonSize - startIconSize) / 2
        endIconOffset = (buttonSize - endIconSize) / 2
    }

    val argbEvaluatorProvider: Lazy<Any?> = lazy(EvaluatorFactory.ARGB_EVALUATOR)
    val intEvaluatorProvider: Lazy<Any?> = lazy(EvaluatorFactory.INT_EVALUATOR)
    val layerDrawableProvider: Lazy<Any?> = lazy(ToolbarDrawableProvider(this, 2))
    val backgroundDrawableProvider: Lazy<Any?> = lazy(ToolbarDrawableProvider(this, 0))
    val iconDrawableProvider: Lazy<Any?> = lazy(ToolbarDrawableProvider(this, 1))
    /**
     * Starting at Int.MIN_VALUE means the first real offset is not skipped.
     */
    var lastOffset: Int = Int.MIN_VALUE

    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
        // lastOffset is updated only when the posted runnable runs, so repeated offsets that
        // arrive before then are each posted.
        if (offset == lastOffset) {
            return
        }
        layout?.post(DeferredActionRunnable(this, offset, layout, 0))
    }
}
