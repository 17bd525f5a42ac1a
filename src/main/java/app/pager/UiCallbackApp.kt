package app.pager

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.layout.size.PreDrawSizeListener
import app.layout.size.SizedView
import app.navigation2.ToolbarController
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import ui.view.isLightColor as isDark

/**
 * Single-argument callback whose behaviour is chosen by [kind];
 * [arg0], [arg1] and [arg2] hold the captured values.
 */
class UiCallback(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Callers must place values in the slots the chosen kind casts, or invoke throws
     * ClassCastException. Any other kind does nothing.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            KIND_REMOVE_PRE_DRAW_LISTENER -> {
                val listener = arg2 as PreDrawSizeListener
                val observer = arg1 as ViewTreeObserver
                // A ViewTreeObserver that is no longer alive throws on use, so removal goes
                // through the view's current observer instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (arg0 as SizedView).view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                return Unit
            }
            KIND_STATUS_BAR_COLOR -> {
                val color = (p1 as Number).toInt()
                val styler = arg0 as ToolbarController
                styler.activity.window.statusBarColor = color
                val view: View = arg1 as FrameLayout
                // Only the two collapsing toolbar types get a scrim color; every view gets the
                // background color.
                if (view is CollapsingToolbarLayout) {
                    view.setStatusBarScrimColor(color)
                } else if (view is SubtitleCollapsingToolbarLayout) {
                    view.setStatusBarScrimColor(color)
                }
                view.setBackgroundColor(color)
                (arg2 as MaterialToolbar).setBackgroundColor(color)
                // Light bars are requested exactly when the color is not dark.
                val lightBars = !isDark(color)
                io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(styler.activity, lightBars)
                return Unit
            }
        }
        return Unit
    }

    companion object {
        private const val KIND_REMOVE_PRE_DRAW_LISTENER = 13
        private const val KIND_STATUS_BAR_COLOR = 17
    }
}
