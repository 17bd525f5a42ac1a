/*
 * Hosts at most one popup view group, centered in a frame that stays GONE until show runs. show
 * makes the frame visible, replaces any earlier popup, attaches a click listener and scales the
 * new view up from zero. hide cancels the pending dismissRunnable and scales the popup to zero,
 * handing the end of the animation to PopupHideListener. popupView is the state both share, so
 * hide does nothing before the first show.
 */
package bike.cowboy.coreui.views.popup

import app.crash.ui.CrashClickListener
import popup.DismissRunnable
import popup.PopupHideListener
import popup.PopupShowListener

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

class PopupContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var popupView: ViewGroup? = null
    /**
     * hide removes this from the container's queue only if it was posted on this view.
     */
    var dismissRunnable: DismissRunnable? = null

    init {
        clipToPadding = false
        clipChildren = false
        isClickable = false
        isFocusableInTouchMode = false
        isFocusable = false
        visibility = GONE
    }

    fun hide(animated: Boolean) {
        if (popupView == null) {
            return
        }

        removeCallbacks(dismissRunnable)
        // The duration is 125 ms when animated and 0 otherwise, so a non-animated hide jumps
        // straight to its end state and still goes through the listener.
        popupView!!.animate().scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(if (animated) 125 else 0.toLong())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(PopupHideListener(this)).start()
    }

    fun show(view: ViewGroup, autoDismiss: Boolean) {
        visibility = VISIBLE
        // Dropping the earlier popup keeps a single child in the frame.
        removeView(popupView)

        view.apply {
            clipToPadding = false
            clipChildren = false
            isClickable = false
            isFocusableInTouchMode = false
            isFocusable = false
        }

        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })

        popupView = view
        view.setOnClickListener(CrashClickListener(this, autoDismiss, 3))

        view.apply {
            this.scaleX = 0f
            this.scaleY = 0f

            // The duration follows autoDismiss: with autoDismiss false the popup snaps to full
            // scale in 0 ms.
            animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(if (autoDismiss) 125 else 0.toLong())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(PopupShowListener(this@PopupContainer, autoDismiss)).start()
        }
    }
}
