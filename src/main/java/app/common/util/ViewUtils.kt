/*
 * Groups small view helpers. They toggle a delayed placeholder foreground through view tags and
 * ShadowApplier, copy a theme text appearance into a Paint, and change image corners and
 * background tint. They also tie the status bar colour to app bar scrolling and show or hide views
 * that use a HideBehavior.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.TextureView
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.kit.AppBarOffsetListener
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HideBehavior
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.jvm.internal.Ref

object ViewUtils {
    fun setShadowVisible(view: View, enable: Boolean) {
        // A TextureView is left untouched, and no tags are written to it.
        if (view is TextureView) {
            return
        }
        // The timestamp and flag are stored before anything is posted, so a pending applier always
        // checks the latest request. Removing the runnable stored by the previous call means
        // repeated toggles leave at most one applier pending.
        view.setTag(R.id.tag_block_end_timestamp, System.currentTimeMillis())
        view.setTag(R.id.tag_should_show_shadow, enable)
        view.removeCallbacks(view.getTag(R.id.tag_block_end_timestamp_call) as? Runnable)
        if (!enable) {
            // Turning the shadow off clears the foreground immediately, without a delay.
            view.foreground = null
        } else {
            val holder = Ref.ObjectRef<View?>()
            holder.element = view
            val shadowApplier = ShadowApplier(holder, view, null)
            view.postDelayed(shadowApplier, 700)
            view.setTag(R.id.tag_block_end_timestamp_call, shadowApplier)
        }
    }

    fun copyTextAppearance(dest: Paint, context: Context, attr: Int) {
        // A throwaway text view resolves the theme attribute into a text appearance. Its size,
        // typeface and letter spacing are then copied onto the Paint.
        AppCompatTextView(context).apply {
            setTextAppearance(io.sentry.util.ContextHelpers.themeAttribute(attr, context))
        }.let {
            dest.textSize = it.textSize
            dest.typeface = it.typeface
            dest.letterSpacing = it.letterSpacing
        }
    }

    fun setCornerRadius(iv: ShapeableImageView, radius: Float) {
        // The builder starts from the current model, so only the corner sizes change.
        ShapeAppearanceModel.Builder(iv.shapeAppearanceModel)
            .setAllCornerSizes(radius)
            .build().also {
                iv.shapeAppearanceModel = it
            }
    }

    fun setBackgroundTint(tint: Int, view: View) {
        view.backgroundTintList = ColorStateList.valueOf(tint)
    }

    fun setupAppBar(appBar: AppBarLayout) {
        val baseColor = io.sentry.util.ContextHelpers.themeColor(2130968813, appBar.context)
        // The context must be an Activity, because the listener writes to its window's status bar
        // colour.
        val activity = appBar.context as Activity
        appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                io.sentry.util.ContextHelpers.themeColor(2130968911, activity),
                baseColor,
                { color: Int -> activity.window.statusBarColor = color }
            )
        )
    }

    fun setHideBehaviorShown(view: View, shown: Boolean, animate: Boolean) {
        ((view.layoutParams as CoordinatorLayout.LayoutParams).behavior as HideBehavior<View>).run {
            if (shown) {
                show(view, animate)
            } else {
                hide(view, animate)
            }
        }
    }
}
