package app.ui.rows

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding2.DetailItemBinding
import app.ui.kit.Coordinator
import app.ui.widgets.TextDrawable
import androidx.core.text.HtmlCompat
import androidx.core.view.OneShotPreDrawListener
import io.sentry.util.j
import ui.view.getRootContext
import ui.view.loadImage as loadCircleImage

/**
 * Wraps a [DetailItemBinding] and provides a fluent, imperative API
 * to configure the standard cell row widgets.
 *
 * Usage:
 * ```
 * private val emailCell = CellCoordinator(binding.emailCell)
 * val emailCoordinator: Coordinator = emailCell
 *
 * fun render(state: State) {
 *     emailCell.setLabelRes(R.string.email)
 *     emailCell.setValueText(state.email)
 *     emailCell.setOnClickListener { navigate() }
 *     emailCell.setRootVisible(true)
 * }
 * ```
 */
open class CellCoordinator(
    val binding: DetailItemBinding,
    initialLabelText: String,
    arrowVisible: Boolean = true,
) : Coordinator {

    init {
        binding.labelTextView.text = initialLabelText
        binding.arrowImageView.visibility = if (arrowVisible) View.VISIBLE else View.GONE
        binding.footnoteTextView.visibility = View.GONE
        // The arrow flag also sets the enabled state, so a row built without an arrow starts out
        // not tappable.
        binding.root.isEnabled = arrowVisible
        binding.content.isEnabled = arrowVisible
        binding.imageView.visibility = View.GONE
        // Needed for links in the footnote's formatted HTML to react to taps.
        binding.footnoteTextView.movementMethod = LinkMovementMethod.getInstance()
        // Runs last so an empty initial label already hides the label view and hands its slot to
        // the value.
        normalizeText()
    }

    /**
     * Constructor overload for use with a label string resource ID.
     *
     * @param binding The [DetailItemBinding] instance.
     * @param labelResId String resource ID for the label, or 0 for an empty label.
     * @param arrowVisible Whether the chevron arrow is initially visible.
     */
    constructor(
        binding: DetailItemBinding,
        @StringRes labelResId: Int,
        arrowVisible: Boolean = true,
    ) : this(
        binding = binding,
        initialLabelText = if (labelResId == 0) "" else binding.getRootContext().getString(labelResId),
        arrowVisible = arrowVisible,
    )

    // ----------------------------------------------------------------
    // Label
    // ----------------------------------------------------------------

    /**
     * Sets the label text from a string resource.
     *
     * @param resId String resource ID for the label.
     */
    fun setLabelRes(
        @StringRes resId: Int,
    ) {
        // Unlike setValueRes, 0 gets no special case here, and getString(0) throws
        // Resources.NotFoundException.
        setLabelText(binding.labelTextView.context.getString(resId))
    }

    /**
     * Sets the label text and normalizes layout visibility.
     *
     * @param text The label text.
     */
    fun setLabelText(text: CharSequence) {
        binding.labelTextView.text = text
        // A blank label hides the label view and moves the value text into its slot, so call order
        // between label and value setters matters.
        normalizeText()
    }

    // ----------------------------------------------------------------
    // Value
    // ----------------------------------------------------------------

    /**
     * Sets the value text from a string resource.
     *
     * @param resId String resource ID, or 0 for empty text.
     */
    fun setValueRes(
        @StringRes resId: Int,
    ) {
        // 0 maps to empty text, which hides the value view through normalizeText.
        if (resId == 0) {
            setValueText("")
            return
        }
        setValueText(binding.valueTextView.context.getString(resId))
    }

    /**
     * Sets the value text and normalizes layout visibility.
     *
     * @param text The value text.
     */
    fun setValueText(text: CharSequence) {
        // With label "" and value "Off", normalizeText leaves label "Off" and value "", so the
        // value view ends up hidden.
        binding.valueTextView.text = text
        normalizeText()
    }

    /**
     * Sets the value text color from an attribute resource ID.
     *
     * @param colorAttrResId Theme attribute resource ID for the color.
     */
    fun setValueTextColor(
        @AttrRes colorAttrResId: Int,
    ) {
        binding.valueTextView.setTextColor(colorAttrResId.j(binding.getRootContext()))
    }

    // ----------------------------------------------------------------
    // Footnote
    // ----------------------------------------------------------------

    /**
     * Sets the footnote text from an HTML string resource and toggles visibility.
     *
     * @param resId String resource ID for the footnote.
     */
    fun setFootnoteRes(
        @StringRes resId: Int,
    ) {
        // Visibility follows the formatted result, so a resource whose markup formats to nothing
        // hides the footnote.
        val text = HtmlCompat.fromHtml(binding.getRootContext().getString(resId), 63)
        binding.footnoteTextView.text = text
        binding.footnoteTextView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Sets the footnote from HTML text and hides it when the text is null or empty.
     *
     * @param text The footnote text, or null to hide.
     */
    fun setFootnoteText(text: String?) {
        val formattedText = text?.let { HtmlCompat.fromHtml(it, 63) } ?: ""
        binding.footnoteTextView.text = formattedText
        // Here visibility follows the input string rather than the formatted result, unlike
        // setFootnoteRes.
        binding.footnoteTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // ----------------------------------------------------------------
    // Icon (imageView — the cell's leading icon)
    // ----------------------------------------------------------------

    /**
     * Updates the leading icon's width, height, and bias.
     *
     * @param sizePx Width and height in pixels, or null to keep current size.
     * @param bias Bias (0-1).
     */
    fun updateImageLayout(
        sizePx: Int?,
        bias: Float,
    ) {
        // Bias is always written; updateImageLayout(null, 0f) changes only the bias and keeps
        // width and height.
        binding.imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (sizePx != null) {
                width = sizePx
                height = sizePx
            }
            verticalBias = bias
        }
    }

    /**
     * Applies a tint to the leading icon.
     *
     * @param color Color integer.
     */
    fun setIconTint(
        @ColorInt color: Int,
    ) {
        // Any earlier filter is removed before the new color goes on; ImageView's int overload
        // applies it in SRC_ATOP mode.
        binding.imageView.setColorFilter(null)
        binding.imageView.clearColorFilter()
        binding.imageView.setColorFilter(color)
    }

    // ----------------------------------------------------------------
    // Trailing icon (arrow — navigation chevron)
    // ----------------------------------------------------------------

    /**
     * Sets the visibility of the trailing navigation arrow.
     *
     * @param visible Whether the arrow should be visible.
     */
    fun setArrowVisible(visible: Boolean) {
        // Only the arrow changes; enabled and clickable state stay as init or setInteractive left
        // them.
        binding.arrowImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // ----------------------------------------------------------------
    // Trailing icon (contentImageView — toggle/check/etc.)
    // ----------------------------------------------------------------

    /**
     * Sets the visibility of the trailing content icon (toggle, checkmark, etc.).
     *
     * @param visible Whether the icon should be visible.
     */
    fun setContentVisible(visible: Boolean) {
        binding.contentImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Applies a tint to the trailing content icon.
     *
     * @param color Color integer.
     */
    fun setContentTint(
        @ColorInt color: Int,
    ) {
        // Same reset-then-apply order as setIconTint.
        binding.contentImageView.setColorFilter(null)
        binding.contentImageView.clearColorFilter()
        binding.contentImageView.setColorFilter(color)
    }

    // ----------------------------------------------------------------
    // Visibility and interaction
    // ----------------------------------------------------------------

    /**
     * Sets the root layout visibility.
     *
     * @param visible Whether the row should be visible.
     */
    fun setRootVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the row takes no space and CellListRenderer skips it when
        // looking for neighbours.
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns true if the root layout is visible.
     */
    fun isRootVisible(): Boolean = binding.root.visibility == View.VISIBLE

    /** Whether the row is shown, as [isRootVisible] and [setRootVisible]. */
    var isVisible: Boolean
        get() = isRootVisible()
        set(value) = setRootVisible(value)

    /**
     * Controls whether a cell is tappable and shows the arrow accordingly.
     *
     * @param enabled Whether the cell should respond to taps.
     */
    open fun setInteractive(enabled: Boolean) {
        // contentLayout keeps the enabled state set in init; only the root and the arrow follow
        // this flag.
        binding.root.isEnabled = enabled
        binding.root.isClickable = enabled
        binding.arrowImageView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Sets the progress bar visibility.
     *
     * @param visible Whether the progress bar should be visible.
     */
    fun setSeparatorVisible(visible: Boolean) {
        // This toggles progressBar; the separatorView between rows is driven by CellListRenderer.
        binding.contentLoadingProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Controls whether the value text can wrap to multiple lines.
     *
     * @param multi Whether multiline is allowed.
     */
    fun setMultiline(multi: Boolean) {
        // Integer.MAX_VALUE lifts the line limit, and refreshLabels re-runs the bias check because
        // wrapping changes lineCount.
        binding.valueTextView.maxLines = if (multi) Integer.MAX_VALUE else 1
        refreshLabels()
    }

    /**
     * Sets a click listener on the row.
     *
     * @param onClickListener Invoked when the row is tapped.
     */
    fun setOnClickListener(onClickListener: () -> Any?) {
        // Each call replaces the previous listener, and View.setOnClickListener makes the root
        // clickable again even after setInteractive(false).
        binding.root.setOnClickListener { onClickListener.invoke() }
    }

    /**
     * Applies a text color to the label.
     *
     * @param styleAttrResId The color, as the callers resolve it from a theme attribute.
     */
    internal fun setLabelAppearance(
        styleAttrResId: Int,
    ) {
        binding.labelTextView.setTextColor(styleAttrResId)
    }

    // ----------------------------------------------------------------
    // Normalization
    // ----------------------------------------------------------------

    /**
     * Ensures that labels and values have valid visibility and positions.
     * If the label is hidden, the value is moved into the label position.
     */
    protected fun normalizeText() {
        // Visibility must reflect the current label text before it is checked below.
        refreshLabels()
        if (binding.labelTextView.visibility != View.VISIBLE) {
            // The value only moves when the label is hidden, so a row with a value but no label
            // still shows text on the label line.
            binding.labelTextView.text = binding.valueTextView.text
            binding.valueTextView.text = ""
            // A second pass is needed to show the label and hide the now empty value after the
            // swap.
            refreshLabels()
        }
    }

    /**
     * Shows the label and value only when they have text and updates the icon bias before the next draw.
     */
    fun refreshLabels() {
        binding.labelTextView.visibility = if (binding.labelTextView.text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.valueTextView.visibility = if (binding.valueTextView.text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Runs on every refresh, so each text or maxLines change re-evaluates the icon bias.
        OneShotPreDrawListener.add(binding.labelTextView, LabelBiasUpdater(binding.labelTextView, binding))
    }

    /** The same as [Companion.setIconBitmap] for this cell. */
    fun setIconBitmap(bitmap: Bitmap, background: Drawable? = null, sizePx: Int = bitmap.height) =
        Companion.setIconBitmap(this, bitmap, background, sizePx)

    /** The same as [Companion.setIconRes] for this cell. */
    fun setIconRes(@DrawableRes iconResId: Int, sizePx: Int? = null, bias: Float = 0.5f) =
        Companion.setIconRes(this, iconResId, sizePx, bias)

    companion object {
        /**
         * Applies a drawable resource icon to a cell.
         *
         * @param cell The cell coordinator to update.
         * @param iconResId Drawable resource ID for the icon.
         * @param sizePx Icon width and height in pixels, or null to keep current size.
         * @param bias Bias (0-1).
         */
        fun setIconRes(
            cell: CellCoordinator,
            @DrawableRes iconResId: Int,
            sizePx: Int? = null,
            bias: Float = 0.5f,
        ) {
            val binding = cell.binding
            binding.imageView.setImageResource(iconResId)
            binding.imageView.visibility = View.VISIBLE
            // A later refreshLabels replaces this bias with 0.5 or 0 through LabelBiasUpdater.
            cell.updateImageLayout(sizePx, bias)
        }

        /**
         * Applies a bitmap icon to a cell.
         *
         * @param cell The cell coordinator to update.
         * @param bitmap The bitmap to show.
         * @param background Optional background drawable.
         * @param sizePx Icon width and height in pixels, the bitmap height by default.
         */
        fun setIconBitmap(
            cell: CellCoordinator,
            bitmap: Bitmap,
            background: Drawable? = null,
            sizePx: Int = bitmap.height,
        ) {
            val binding = cell.binding
            binding.imageView.setImageBitmap(bitmap)
            binding.imageView.visibility = View.VISIBLE
            // A null background leaves the current background in place instead of clearing it.
            if (background != null) {
                binding.imageView.background = background
            }
            // Width and height both default to the bitmap height, so a 120x80 bitmap gets an 80x80
            // view.
            cell.updateImageLayout(sizePx, 0.5f)
        }

        /**
         * Loads a remote icon into a cell as a circle image.
         *
         * @param cell The cell coordinator to update.
         * @param imageUrl The remote image URL.
         * @param sizePx Icon width and height in pixels, or null to keep current size.
         * @param placeholder Drawable set on the image request.
         */
        fun loadIcon(
            cell: CellCoordinator,
            imageUrl: String,
            sizePx: Int?,
            placeholder: TextDrawable,
        ) {
            val binding = cell.binding
            // The placeholder goes into both request slots through CircleImageSetter.
            binding.imageView.loadCircleImage(imageUrl, CircleImageSetter(placeholder))
            binding.imageView.visibility = View.VISIBLE
            cell.updateImageLayout(sizePx, 0.5f)
        }
    }
}
