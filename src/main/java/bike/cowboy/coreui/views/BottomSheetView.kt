package bike.cowboy.coreui.views

import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import bike.cowboy.coreui.R
import bike.cowboy.coreui.views.button.StateButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import app.ui.kit.DrawableLoader
import dev.chrisbanes.insetter.applyInsetter as applyInsets
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import layoutbinding.BottomSheetBinding
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.layoutInflater
import ui.view.removeFromParent
import app.keyevent.ViewFinder.findChildView

/**
 * A bottom sheet container driven by a [BottomSheetBehavior].
 *
 * A child declared in XML is moved into the content layout of the sheet when the view gets attached.
 * Content can also be provided at runtime via [setContent].
 */
@SuppressLint("ClickableViewAccessibility")
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Built by hand from the inflated layout. Each lookup throws NullPointerException naming the
     * missing resource, so a layout without one of these IDs fails at construction.
     */
    val binding: BottomSheetBinding

    init {
        //Inflate the sheet layout and look up all required views.
        val root = layoutInflater.inflate(R.layout.cby_layout_bottom_sheet, this, false)
        // The inflated root becomes child 0 of this CoordinatorLayout. onAttachedToWindow relies
        // on this and treats child 1 as the child declared in XML.
        addView(root)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val backFabButton = findChildView(R.id.backFabButton, root) as FloatingActionButton?
            ?: throw missingView(R.id.backFabButton)
        val closeButton = findChildView(R.id.closeButton, root) as Button?
            ?: throw missingView(R.id.closeButton)
        val contentLayout = findChildView(R.id.contentLayout, root) as LinearLayout?
            ?: throw missingView(R.id.contentLayout)
        val customViewLayout = findChildView(R.id.customViewLayout, root) as FrameLayout?
            ?: throw missingView(R.id.customViewLayout)
        val handleImageView = findChildView(R.id.handleImageView, root) as ImageView?
            ?: throw missingView(R.id.handleImageView)
        val headerView = findChildView(R.id.headerView, root) as FrameLayout?
            ?: throw missingView(R.id.headerView)
        val primaryButton = findChildView(R.id.primaryButton, root) as StateButton?
            ?: throw missingView(R.id.primaryButton)
        val scrimLayout = findChildView<View>(R.id.scrimLayout, root)
            ?: throw missingView(R.id.scrimLayout)
        val scrollview = findChildView(R.id.scrollview, root) as DisablingNestedScrollView?
            ?: throw missingView(R.id.scrollview)
        val secondaryButton = findChildView(R.id.secondaryButton, root) as MaterialButton?
            ?: throw missingView(R.id.secondaryButton)
        val sheetLayout = findChildView(R.id.sheetLayout, root) as LinearLayout?
            ?: throw missingView(R.id.sheetLayout)
        val subtitleTextView = findChildView(R.id.subtitleTextView, root) as MaterialTextView?
            ?: throw missingView(R.id.subtitleTextView)
        val titleTextView = findChildView(R.id.titleTextView, root) as MaterialTextView?
            ?: throw missingView(R.id.titleTextView)

        binding = BottomSheetBinding(
            root as CoordinatorLayout,
            backFabButton,
            closeButton,
            contentLayout,
            customViewLayout,
            handleImageView,
            headerView,
            primaryButton,
            scrimLayout,
            scrollview,
            secondaryButton,
            sheetLayout,
            subtitleTextView,
            titleTextView,
        )
    }

    /**
     * This is lazy because binding is only assigned in the first init block.
     * BottomSheetBehavior.from throws IllegalArgumentException if sheetLayout has no
     * BottomSheetBehavior in its CoordinatorLayout params.
     */
    val bottomSheet: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from(binding.sheetLayout) }
    private val arrowDrawable by lazy(DrawableLoader(context))

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // System back is only intercepted while backButtonEnabled is set and the sheet is
            // visible. Once the sheet is hidden, back presses go to other handlers.
            bottomSheetBackCallback.isEnabled = backButtonEnabled && newState != STATE_HIDDEN
            // Fires on every transition into STATE_HIDDEN, including hides caused by
            // updateSheetState and reset.
            if (newState == STATE_HIDDEN) {
                binding.scrimLayout.isVisible = false
                onDismissed?.invoke()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset is 0 when collapsed and 1 when expanded, and turns negative towards
            // hidden.
            progressListener?.invoke(slideOffset)
        }
    }

    /** Current state of the [BottomSheetBehavior]. */
    var state: Int = bottomSheet.state
        set(value) {
            // Writes go through to the behavior. The getter returns the last value set here, which
            // can differ from bottomSheet.state after drags or calls to expand, collapse or
            // updateSheetState.
            bottomSheet.state = value
            field = value
        }

    /**
     * Whether the handle image is shown.
     * [setDraggable] only changes the handle while this is `true`.
     */
    var handleVisible = true
        set(value) {
            // setDraggable reads this flag, so it must be set before setDraggable is called.
            binding.handleImageView.isVisible = value
            field = value
        }

    /** Whether the user can drag the sheet; the handle shows only while this and [handleVisible] are `true`. */
    @set:JvmName("setDraggableFlag")
    var isDraggable = true
        set(value) {
            bottomSheet.isDraggable = value
            binding.handleImageView.isVisible = value && handleVisible
            field = value
        }

    /** `true` if the sheet gets hidden instead of collapsed. */
    var hideable = true
        set(value) {
            // Also decides whether updateSheetState hides or collapses, what canCollapse checks,
            // and whether a peek height of 0 is applied.
            bottomSheet.isHideable = value
            field = value
        }

    val listeners = ArrayList<() -> Unit>()

    var scrimLayoutEnabled = true

    /** Background drawable of the bottom sheet. */
    var sheetBackground: Drawable = ContextHelpers.drawable(R.drawable.cby_bg_rounded_dashboard, context)
        set(value) {
            binding.sheetLayout.background = value
            field = value
        }

    var scrimBackground: ColorDrawable = ColorDrawable(ContextHelpers.themeColor(R.attr.cby_colorOverlayBg, context))
        set(value) {
            binding.scrimLayout.background = value
            field = value
        }

    val primaryButton: StateButton = binding.primaryButton

    /**
     * Height of the XML child's layout params; -2 is WRAP_CONTENT and -1 is MATCH_PARENT. It is
     * only read in onAttachedToWindow.
     */
    var fillContent = -2
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Starts disabled and is only enabled from onStateChanged. It is registered with the
     * activity's dispatcher in onFinishInflate, removed on detach and registered again on attach.
     */
    val bottomSheetBackCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            updateSheetState()
        }
    }
    private var backCallbackRegistered = false

    var peekHeight: Int = 0
        set(value) {
            // A peek height of 0 is only forwarded while hideable. A non-hideable sheet keeps its
            // previous peek height instead of shrinking to nothing.
            if (hideable || value != 0) {
                bottomSheet.peekHeight = value
            }
            // Reported right away from the current layout, before the new peek height has been
            // laid out.
            offsetListener?.invoke(offset)
            field = value
        }

    var backButtonEnabled = false

    /** Callback to invoke when the sheet gets dismissed. */
    var onDismissed: (() -> Unit)? = null

    /** Receives the distance between the top of the sheet and the bottom of the root view. */
    var offsetListener: ((Int) -> Unit)? = null
    var progressListener: ((Float) -> Unit)? = null
    var scrollProgressListener: ((Float) -> Unit)? = null

    var hasScrolledContent = false

    /** Header view shown above the content. */
    var header: View? = null
        set(value) {
            binding.headerView.apply {
                removeAllViews()
                if (value != null) addView(value)
                isVisible = value != null
            }
            field = value
        }

    /** Optional title text shown above the content. */
    var title: String? = null
        set(value) {
            binding.titleTextView.isVisible = value != null
            binding.titleTextView.text = value
            field = value
        }

    /** Optional subtitle text shown below the title. */
    var subtitle: String? = null
        set(value) {
            binding.subtitleTextView.text = value
            binding.subtitleTextView.isVisible = value != null
            field = value
        }

    /** Distance between the top of the sheet and the bottom of the root view, `0` while hidden. */
    val offset: Int
        get() = if (bottomSheet.state == STATE_HIDDEN) {
            0
        } else {
            // Measured against the window's root view, not this view. For example, a root height
            // of 2000 with the sheet at y = 1400 gives 600.
            rootView.height - binding.sheetLayout.y.toInt()
        }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetView)
            // The default of -2 keeps the XML child at WRAP_CONTENT.
            fillContent = typedArray.getInteger(R.styleable.BottomSheetView_fill_content, -2)
            typedArray.recycle()

            //Use a default elevation when none is set in XML.
            val elevationArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.elevation))
            // -1f is the default returned when the attribute is absent, so it marks "not set in
            // XML".
            if (elevationArray.getDimension(0, -1f) == -1f) {
                elevation = Conversions.dpToPxFloat(2f)
            }
            elevationArray.recycle()
        }
        val themeElevationArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.elevation))
        themeElevationArray.getDimensionPixelSize(0, 0)
        themeElevationArray.recycle()
        bottomSheet.isGestureInsetBottomIgnored = false

        //Set scrollview scroll change listener.
        binding.scrollview.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                val maxScroll = binding.scrollview.getChildAt(0).height - binding.scrollview.height
                // maxScroll is 0 or less when the content fits, and skipping that case avoids
                // dividing by zero. For example, a 1500-high child in a 1000-high view scrolled to
                // 100 gives (500 - 100) / 500 = 0.8: 1 at the top, 0 at the bottom.
                if (maxScroll > 0) {
                    scrollProgressListener?.invoke((maxScroll - binding.scrollview.scrollY).toFloat() / maxScroll.toFloat())
                }
            }
        )

        //Set close button callback.
        binding.closeButton.setOnClickListener {
            updateSheetState()
        }

        //Set FAB callback.
        binding.backFabButton.setOnClickListener {
            // Goes through the back callback's handler directly, so it works even while that
            // callback is disabled.
            bottomSheetBackCallback.handleOnBackPressed()
        }

        //Apply system bar insets.
        binding.backFabButton.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
        binding.contentLayout.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
    }

    fun setPrimaryButton(
        text: String,
        onClick: () -> Unit,
    ) = primaryButton.run {
        // Replaces any earlier listener. reset hides the button again.
        setOnClickListener { onClick() }
        this.text = text
        isVisible = true
    }

    fun setSecondaryButton(
        text: String,
        onClick: () -> Unit,
    ) = binding.secondaryButton.run {
        setOnClickListener { onClick() }
        this.text = text
        isVisible = true
    }

    /** Expands the sheet. */
    fun expand() {
        bottomSheet.state = STATE_EXPANDED
    }

    /**
     * Scrolls the scrollview to the top, then hides the sheet if [hideable],
     * otherwise collapses it if it isn't collapsed yet.
     */
    fun updateSheetState() {
        // The scroll position is reset first, so the sheet reopens with its content at the top.
        binding.scrollview.scrollTo(0, 0)
        // A hideable sheet is hidden; otherwise it is collapsed. Calling this again in the
        // resulting state does nothing.
        when {
            hideable && bottomSheet.state != STATE_HIDDEN -> bottomSheet.state = STATE_HIDDEN
            bottomSheet.state != STATE_COLLAPSED && canCollapse() -> bottomSheet.state = STATE_COLLAPSED
        }
    }

    /** Runs the listeners, then hides the sheet if [hideable], otherwise collapses it. */
    fun dismiss() {
        listeners.forEach { it() }
        updateSheetState()
    }

    /** Shows or hides the close button. */
    fun setBackFabVisible(visible: Boolean) {
        // Toggles closeButton only; backFabButton visibility is not changed here.
        binding.closeButton.isVisible = visible
    }

    /** Whether the sheet is neither hidden (if hideable) nor collapsed (if not hideable). */
    fun canCollapse(): Boolean = if (hideable) {
        bottomSheet.state != STATE_HIDDEN
    } else {
        bottomSheet.state != STATE_COLLAPSED
    }

    /** Resets listeners, texts, buttons, content and background, then hides or collapses the sheet. */
    fun reset() {
        onDismissed = null
        listeners.clear()
        offsetListener = null
        header = null
        handleVisible = true
        title = null
        subtitle = null

        binding.primaryButton.isVisible = false
        binding.secondaryButton.isVisible = false
        binding.customViewLayout.removeAllViews()
        setBackFabVisible(false)
        binding.sheetLayout.background = ContextHelpers.drawable(R.drawable.cby_bg_rounded_dashboard, context)
        binding.sheetLayout.backgroundTintList = ColorStateList.valueOf(ContextHelpers.themeColor(R.attr.cby_colorBgElevation, context))
        // Restores wrapped height without clearing the sheet's insets.
        toggleFullHeight(isFullHeight = false, clearSheetLayout = false)
        // Leaves a hideable sheet hidden and a non-hideable one collapsed.
        updateSheetState()
    }

    /** Toggles the sheet, the scrollview and the content layout between full and wrapped height. */
    fun toggleFullHeight(
        isFullHeight: Boolean,
        clearSheetLayout: Boolean
    ) = with(binding) {
        if (clearSheetLayout) sheetLayout.applyInsets { }

        sheetLayout.updateLayoutParams {
            height = if (isFullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        scrollview.updateLayoutParams {
            height = if (isFullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        contentLayout.updateLayoutParams {
            height = if (isFullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /** Collapses the sheet, showing the scrim if [scrimLayoutEnabled]. */
    fun collapse() {
        // The scrim visibility is only updated when the state actually changes.
        if (bottomSheet.state != STATE_COLLAPSED) {
            binding.scrimLayout.isVisible = scrimLayoutEnabled
            bottomSheet.state = STATE_COLLAPSED
        }
    }

    /** Resets the sheet, shows the provided content and collapses the sheet. */
    fun setContent(contentProvider: BottomSheetView.() -> View?) = with(binding) {
        // reset runs before the provider. Listeners, title and buttons set earlier are cleared,
        // and the provider, running with this view as receiver, may set them again.
        reset()
        val content = contentProvider()
        customViewLayout.removeAllViews()
        if (content != null) customViewLayout.addView(content)
        // Shows the sheet collapsed even though reset hid a hideable sheet.
        collapse()
    }

    /** Scrolls the content down a bit and back again to hint that it is scrollable. */
    fun showScrollHint() {
        val scrollDownView: View? = binding.scrollview
        var pendingScrollDown: View? = scrollDownView
        scrollDownView?.postDelayed({
            // Scrolls down 200 px on the next message loop pass, then back to the top after 200
            // ms.
            if (pendingScrollDown != null) binding.scrollview.smoothScrollBy(0, 200)
            pendingScrollDown = null
        }, 0L)

        val scrollBackView: View? = binding.scrollview
        var pendingScrollBack: View? = scrollBackView
        scrollBackView?.postDelayed({
            if (pendingScrollBack != null) binding.scrollview.smoothScrollTo(0, 0)
            pendingScrollBack = null
        }, 200L)
    }

    /** Whether the arrow inside the handle is visible. */
    fun setArrowVisible(visible: Boolean) {
        // arrowDrawable is the handle's image, set in onFinishInflate. Passing false as the
        // restart flag leaves any animation state as it is.
        arrowDrawable.setVisible(visible, false)
    }

    override fun onAttachedToWindow() {
        // Added on every attach and removed on detach, so reattaching doesn't register the
        // callback twice.
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
        if (backCallbackRegistered) {
            bottomSheetBackCallback.remove()
            findActivity(context).onBackPressedDispatcher.addCallback(bottomSheetBackCallback)
        }
        // Index 0 is the inflated root, so index 1 is the first child declared in XML. Any further
        // XML children stay where they are.
        val customView = getChildAt(1)
        binding.apply {
            //Move the XML child into the content layout.
            if (customView != null) {
                val layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fillContent)
                layoutParams.gravity = Gravity.BOTTOM
                customView.removeFromParent()
                // contentLayout must already hold at least three children; otherwise addView
                // throws IndexOutOfBoundsException.
                contentLayout.addView(customView, 3, layoutParams)

                val secondChild = contentLayout[1]
                secondChild.removeFromParent()
                contentLayout.addView(secondChild, 1)
            }

            //Pads the bottom padding according to the navigation bar height
            sheetLayout.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.PADDING)
        }

        // super runs after the child has moved into contentLayout.
        super.onAttachedToWindow()
    }

    /** Sets the bottom padding of the sheet to [offset] plus the root window inset. */
    fun setBottomOffset(offset: Int) = with(binding.sheetLayout) {
        val windowInset = ViewCompat.getRootWindowInsets(this@BottomSheetView)?.systemWindowInsetBottom ?: 0
        setPadding(paddingLeft, paddingTop, paddingRight, offset + windowInset)
    }

    /** Updates the background tint of the sheet. */
    fun setBottomSheetBackgroundColor(color: Int) {
        binding.sheetLayout.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onDetachedFromWindow() {
        // Listeners are dropped on detach. After a reattach the host must set onDismissed,
        // offsetListener and progressListener again.
        bottomSheet.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBackCallback.remove()
        onDismissed = null
        offsetListener = null
        listeners.clear()
        progressListener = null
        binding.apply {
            scrimLayout.setOnClickListener(null)
            sheetLayout.setOnClickListener(null)
            contentLayout.setOnClickListener(null)
        }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate only runs for XML inflation, and the sheet starts hidden.
        bottomSheet.isHideable = hideable
        bottomSheet.skipCollapsed = false
        bottomSheet.state = STATE_HIDDEN
        binding.handleImageView.setImageDrawable(arrowDrawable)
        binding.scrimLayout.setOnClickListener {
            updateSheetState()
        }
        // The empty listener makes the sheet clickable, so taps on it are not passed on to the
        // views behind it.
        binding.sheetLayout.setOnClickListener { }
        binding.contentLayout.setOnClickListener {
            updateSheetState()
        }
        // Throws IllegalArgumentException unless the context unwraps to an AppCompatActivity.
        findActivity(context).onBackPressedDispatcher.addCallback(bottomSheetBackCallback)
        backCallbackRegistered = true
    }

    /** Reports the new offset after layout while the sheet is not hidden. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Skips the report while the sheet is hidden or this view's top is 0.
        if (bottomSheet.state != STATE_HIDDEN && t != 0) {
            offsetListener?.invoke(offset)
        }
    }

    /** Enables or disables drag of the bottom sheet. */
    fun setDraggable(value: Boolean) {
        bottomSheet.isDraggable = value
        if (handleVisible) {
            // INVISIBLE rather than GONE keeps the handle's space, so the content doesn't shift.
            binding.handleImageView.visibility = if (value) VISIBLE else INVISIBLE
        }
    }

    /**
     * A plain Activity is a ContextWrapper whose base context is not an activity, so it ends in
     * the exception.
     */
    companion object {
        /** Unwraps [context] until the hosting [AppCompatActivity] is found. */
        @JvmStatic
        fun findActivity(context: Context): AppCompatActivity = when (context) {
            is AppCompatActivity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> throw IllegalArgumentException("Not an activity context")
        }
    }
}
