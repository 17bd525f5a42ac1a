/*
 * Custom FrameLayout that inflates the lock layout, swaps in an optional XML child as the lock
 * button, and drives the button's look and gestures from a LockState. Touch events start or cancel
 * the ripple, and onRippleEnded and onRippleCancelled handle a completed or an early-released
 * press, while onTap gets the state on every lift. resolveFillColor picks the fill colour, and the
 * two colour setters apply it. Tooltips go through a lazily created presenter, which shows them
 * with an optional tap action and removes them by tag.
 */
package bike.cowboy.bikeconnectui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.children
import app.ui.kit.VisibilityAnimatorListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import bike.cowboy.app.databinding.CbyLayoutLockBinding as LockBinding
import app.cybenia.LockButtonAction
import app.dispatch2.ActionLambda
import extensions.getLayoutInflater
import ui.view.getRootContext
import ui.view.removeFromParent
import io.sentry.util.ContextHelpers
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.cowboy.app.R
import androidx.core.content.ContextCompat
import tooltip.TooltipItem
import tooltip.TooltipPresenter

@SuppressLint("ClickableViewAccessibility")
@Suppress("MagicNumber")
class LockButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val DEFAULT_INT = 0
    }

    val binding: LockBinding

    private val unlockAnimationHelper: VisibilityAnimatorListener
    private val searchAnimationHelper: VisibilityAnimatorListener

    /**
     * This backing field is set directly in init, bypassing the dynamicLockButton setter, so the
     * default button gets no colour, visibility or animator-listener setup from it.
     */
    private lateinit var _dynamicLockButton: View

    // The tooltip presenter is created on first use, in the layout's tooltip container; the
    // button must be attached to a lifecycle owner by then.
    private val tooltipInstanciator: TooltipPresenter by lazy {
        LockButtonAction(this, 1).invoke() as TooltipPresenter
    }

    var onTap: ((Any?) -> Unit)? = null
    var onAction: ((Any?) -> Unit)? = null

    var onAnimCancelledListener: (() -> Unit)? = null

    /**
     * Like dismissTooltips, this reads the lazy presenter and so creates it on the first call,
     * even if no tooltip was shown.
     */
    fun dismiss(tag: String) {
        tooltipInstanciator.controller.removeByTag(tag)
    }

    fun dismissTooltips(tags: List<String>) {
        tags.forEach {
            tooltipInstanciator.controller.removeByTag(it)
        }
    }

    /**
     * Pressing a locked or unlocked button runs the ripple, and holding until it ends runs
     * [onRippleEnded]; lifting the finger earlier cancels it. Lifting the finger also reports the
     * state to [onTap].
     */
    fun onButtonTouch(event: MotionEvent, state: LockState): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (state == LockState.LOCKED || state == LockState.UNLOCKED) {
                binding.rippleView.startRipple()
            }
            // ACTION_UP reports the state even for CONNECTING or other states where no ripple was
            // started, and it cancels the ripple regardless.
            MotionEvent.ACTION_UP -> {
                binding.rippleView.cancelRipple()
                onTap?.invoke(state)
            }
            MotionEvent.ACTION_CANCEL -> binding.rippleView.cancelRipple()
        }
        // Always returns true so the view keeps receiving the rest of the gesture, including UP
        // and CANCEL.
        return true
    }

    /** A completed long press: a haptic pulse, the unlock animation, then [onAction] with [state]. */
    fun onRippleEnded(binding: LockBinding, state: LockState) {
        ActionLambda(binding, this, state, 14).invoke()
    }

    /** A long press released too early calls [onAnimCancelledListener]. */
    fun onRippleCancelled() {
        LockButtonAction(this, 0).invoke()
    }

    fun showTooltipWithAction(
        tooltipBuilder: TooltipItem.Companion.TooltipBuilder,
        delay: Long = 0,
        tooltipTag: String,
        action: (() -> Unit)?
    ) {
        // With an action, both a click on the button and a tap on the tooltip run it; without one,
        // only the click listener is cleared, so clickability stays as it was.
        if (action != null) {
            dynamicLockButton.isClickable = true
            tooltipBuilder.tooltip.onTap = action
            dynamicLockButton.setOnClickListener {
                action()
            }
        } else {
            dynamicLockButton.setOnClickListener(null)
        }
        // The tooltip is shown in both cases, with the given delay, under tooltipTag so that
        // dismiss can remove it later.
        tooltipInstanciator.show(tooltipBuilder, delay, tooltipTag)
    }

    init {
        // The layout is inflated without attaching and then added as child 0, so a child declared
        // in XML ends up at index 1 for onFinishInflate.
        val view = getLayoutInflater().inflate(R.layout.cby_layout_lock, this, false)

        addView(view)

        binding = LockBinding.bind(view)

        unlockAnimationHelper = VisibilityAnimatorListener(binding.unlockAnimation)
        searchAnimationHelper = VisibilityAnimatorListener(binding.searchAnimation)

        _dynamicLockButton = binding.lockButton
    }

    /**
     * The order of checks matters: CONNECTING wins over disabled, and disabled wins over LOCKED.
     * For example, LOCKED with enabled false gives the disabled fill, LOCKED with enabled true
     * gives the accent, and UNLOCKED with enabled true gives white light.
     */
    fun resolveFillColor(lockState: LockState, enabled: Boolean): Int {
        return when {
            lockState == Connecting -> ContextCompat.getColor(context, R.color.cby_cb_white_light)
            !enabled -> ContextHelpers.themeColor(R.attr.cby_colorButtonFillDisabled, context)
            lockState == Locked -> ContextHelpers.themeColor(R.attr.cby_colorFillAccent, context)
            else -> ContextCompat.getColor(context, R.color.cby_cb_white_light)
        }
    }

    /**
     * Assigning a view resets it to the white-light colour, hides the search animation, shows the
     * button and attaches the animation listeners; each assignment adds those listeners again.
     */
    var dynamicLockButton: View
        get() = _dynamicLockButton
        set(value) {
            _dynamicLockButton = value

            val searchAnimationLottie = binding.searchAnimation

            applyBackgroundColor(ContextCompat.getColor(binding.getRootContext(), R.color.cby_cb_white_light))

            searchAnimationLottie.visibility = View.GONE
            _dynamicLockButton.visibility = View.VISIBLE
            binding.unlockAnimation.addAnimatorListener(unlockAnimationHelper)
            searchAnimationLottie.addAnimatorListener(searchAnimationHelper)

            _dynamicLockButton.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        binding.lockButton.postDelayed({ }, 0L)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                }
            )
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Index 1 is the first child declared in XML, after the layout added in init; only that
        // one child is used.
        val lockButton = getChildAt(1)

        // Replace the default lock button with the child provided in XML
        if (lockButton != null) {

            lockButton.removeFromParent()

            val layoutParams = binding.lockButton.layoutParams
            // The default button must be a direct child of binding.root; otherwise indexOfFirst
            // yields -1 for removeViewAt.
            val index = binding.root.children.indexOfFirst { it.id == binding.lockButton.id }
            removeView(lockButton)
            binding.root.removeViewAt(index)
            binding.root.addView(
                lockButton,
                index,
                layoutParams
            )
            dynamicLockButton = lockButton
        }
        // This runs whether or not a replacement happened, so the default button is also enabled
        // and clickable.
        dynamicLockButton.isEnabled = true
        dynamicLockButton.isClickable = true
    }

    /**
     * Tints any View type, unlike applyBackgroundColor, which acts only on a FloatingActionButton
     * or a MaterialButton and leaves other views unchanged.
     */
    fun setButtonBackgroundColor(color: Int) {
        dynamicLockButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun applyBackgroundColor(@ColorInt color: Int) {
        (dynamicLockButton as? FloatingActionButton)?.let { fab ->
            fab.backgroundTintList = ColorStateList.valueOf(color)
        }
        (dynamicLockButton as? MaterialButton)?.let { button ->
            button.setBackgroundColor(color)
        }
    }
}
