package app.common.util

import android.view.View

/** The same as [ViewUtils.setBackgroundTint]. */
fun setBackgroundTint(tint: Int, view: View) = ViewUtils.setBackgroundTint(tint, view)

/** The same as [ViewUtils.setHideBehaviorShown] for this view. */
fun View.setHideBehaviorShown(shown: Boolean, animate: Boolean) = ViewUtils.setHideBehaviorShown(this, shown, animate)
