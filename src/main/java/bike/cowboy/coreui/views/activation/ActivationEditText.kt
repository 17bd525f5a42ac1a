/*
 * Shows an edit field as a row of charCount fixed slots: onDraw replaces the normal text drawing
 * and paints, for each slot, either the typed character at that index or a dash. Dash colour and
 * thickness, the gap between slots and the slot count come from XML attributes. An
 * ActivationTextWatcher is attached in init, and setOnCompletedListener stores its listener in
 * completedListener. Clicks request focus, and the overridden setOnClickListener keeps the current
 * listener in clickListener.
 */
package bike.cowboy.coreui.views.activation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import bike.cowboy.app.R.attr as DefaultAttrs
import bike.cowboy.app.R.styleable as StyleableIds
import app.textwatch.ActivationTextWatcher
import app.textwatch.CompletedListener
import io.sentry.vendor.Conversions

class ActivationEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var completedListener: CompletedListener? = null
        private set

    private val dashPaint = Paint();

    /**
     * Copies the view's own paint so that typed characters keep the field's text size and
     * typeface; colour and centre alignment are set in init.
     */
    private val textPaint = Paint(paint);

    private val dashInset = Conversions.dpToPx(6)

    private var innerSpace = 0f

    var charCount = 0
        private set

    private val maxCharWidth = Conversions.dpToPxFloat(24f)

    var clickListener: OnClickListener? = null
        private set

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableIds.ActivationEditText)
            dashPaint.color = array.getColor(StyleableIds.ActivationEditText_dashColor, DEFAULT_MAX)
            dashPaint.strokeWidth =
                array.getDimension(StyleableIds.ActivationEditText_dashThickness, Conversions.dpToPxFloat(0f))

            innerSpace = array.getDimension(StyleableIds.ActivationEditText_innerSpace, Conversions.dpToPxFloat(24f))

            // Without this attribute, or with attrs null, charCount stays 0 and onDraw draws no
            // slots.
            charCount = array.getInt(StyleableIds.ActivationEditText_numberOfChars, DEFAULT_MAX)

            array.recycle()
        }

        textPaint.color = this.textColors.defaultColor
        textPaint.textAlign = Paint.Align.CENTER

        // Clears the background, so only the slots drawn in onDraw show.
        setBackgroundResource(0)

        // Goes through the override below, which keeps it and hands it on to the view
        setOnClickListener {
            requestFocus()
        }

        addTextChangedListener(ActivationTextWatcher(this, 0))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }

    /**
     * super.onDraw is not called, so the standard text, hint and cursor are never drawn.
     */
    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat() - paddingRight - paddingLeft

        // Example: 300 px of content, innerSpace 24 and charCount 4 give (300 − 72) / 4 = 57 per
        // slot, which is then capped at maxCharWidth.
        val baseDigitWidth = (width - innerSpace * (charCount - 1)) / (charCount)

        val digitWidth = if (baseDigitWidth > maxCharWidth) {
            maxCharWidth
        } else {
            baseDigitWidth
        }

        // Leftover width is split evenly on both sides to centre the row; with digitWidth 20,
        // charCount 4 and innerSpace 24, the row is 152 px wide and starts 74 px after paddingLeft
        // in 300 px.
        var currX = paddingLeft + (width - (digitWidth * charCount + innerSpace * (charCount - 1))) / 2

        val c = height / 2f

        val digitHeight = height - paddingBottom - paddingTop

        // A null text counts as empty, so every slot shows a dash; characters past charCount are
        // never drawn.
        val str = text ?: ""

        // Draws the typed character in each slot, or a dash where none was typed yet
        for (i in 0 until charCount) {
            // Slot i shows the i-th typed character, centred on the slot's middle x on the bottom
            // padding line.
            if (str.length > i) {
                canvas.drawText(
                    str,
                    i,
                    i + 1,
                    scrollX + (digitWidth / 2 + currX),
                    digitHeight + scrollY.toFloat(),
                    textPaint
                )
            } else {
                // The dash sits on the vertical centre and is shortened by dashInset at both ends;
                // scrollX and scrollY are added so the slots stay in place when the canvas is
                // translated by the field's scroll.
                canvas.drawLine(
                    dashInset + (scrollX + currX),
                    c + scrollY,
                    scrollX + currX + digitWidth - dashInset,
                    c + scrollY,
                    dashPaint
                )
            }

            currX += digitWidth + innerSpace
        }
    }

    companion object {
        const val DEFAULT_MAX = 0
    }

    fun setOnCompletedListener(listener: CompletedListener) {
        completedListener = listener
    }
}
