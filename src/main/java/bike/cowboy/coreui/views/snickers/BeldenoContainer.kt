/*
 * Stacks item views vertically and finds them by matching each child's tag against an item's tag.
 * removeSnickers either removes the view at once and reports to the dismissed and removed
 * callbacks, or hands the view to a 300 ms animation whose end action gets the same data. Each add
 * or remove of a child fires onSnickersChange, and all three callbacks are cleared on detach.
 */
package bike.cowboy.coreui.views.snickers

import actions.SnickerEndAction

import app.beldeno.BannerData as BaseItemList

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.view.children

import bike.cowboy.coreui.R

class BeldenoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = NONE
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Fires before the framework's own add and remove handling.
     */
    var onSnickersChange: (() -> Unit)? = null
    var onDismissedListener: ((Boolean, BaseItemList) -> Unit)? = null
    internal var onRemovedListener: ((BaseItemList) -> Unit)? = null

    init {
        clipToPadding = false
        clipChildren = false
        orientation = VERTICAL
    }

    fun removeSnickers(snickers: BaseItemList, success: Boolean, animated: Boolean) {
        // The child view is tagged with the snickers' id
        val view = children.firstOrNull {
            (it.tag as String?) == snickers.tag
        }

        if (view == null) {
            return
        }

        // The view stays attached here; SnickerEndAction receives the container, view, item and
        // success flag for the end of the animation.
        if (animated) {
            view.animate().setDuration(300).setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction(SnickerEndAction(1, this, view, snickers, success)).start()
        } else {
            // removeView fires onSnickersChange through onViewRemoved before the two listeners
            // below run.
            removeView(view)
            onDismissedListener?.invoke(success, snickers)
            onRemovedListener?.invoke(snickers)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            // This preview content is only for the layout editor and is added again on each
            // attach.
            addView(inflate(context, R.layout.cby_layout_snickers, null))
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The callbacks must be set again after the view is reattached.
        onSnickersChange = null
        onDismissedListener = null
        onRemovedListener = null
    }

    override fun onViewAdded(child: View) {
        onSnickersChange?.invoke()
        super.onViewAdded(child)
    }

    override fun onViewRemoved(child: View) {
        onSnickersChange?.invoke()
        super.onViewRemoved(child)
    }

    companion object {
        const val NONE = 0
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // params must be MarginLayoutParams, as null or another type throws ClassCastException.
        val p = params as ViewGroup.MarginLayoutParams
        // Margins become padding where no padding is set
        val margin = Rect(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin)
        setPadding(
            if (paddingLeft == 0) margin.left else paddingLeft,
            if (paddingTop == 0) margin.top else paddingTop,
            if (paddingRight == 0) margin.right else paddingRight,
            if (paddingBottom == 0) margin.bottom else paddingBottom
        )
        // The margins are zeroed after being moved so the space is not applied twice.
        p.setMargins(0, 0, 0, 0)
        super.setLayoutParams(params)
    }
}
