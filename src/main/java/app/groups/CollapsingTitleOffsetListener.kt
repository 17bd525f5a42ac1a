/*
 * Drives the thumbnail image's width, height and start margin, and the content layout's fade, from
 * the app bar's vertical offset. The constructor measures the collapsing toolbar's title under two
 * text styles and fixes the end values once. Each offset callback then turns the offset into a
 * fraction and interpolates between those values. Repeated offsets are skipped through lastOffset.
 */
package app.groups

import android.content.res.Resources
import android.text.TextPaint
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as AppBarOffsetListener
import ui.view.rootContext as context
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.ui.binding.ProfileBinding
import fonts.FontLoader
import io.sentry.vendor.Conversions

class CollapsingTitleOffsetListener(
    private val binding: ProfileBinding,
) : AppBarOffsetListener {

    /**
     * Starting at Int.MIN_VALUE keeps the first callback from matching and being skipped.
     */
    private var lastOffset = Int.MIN_VALUE

    private val collapsedTitleWidth: Float
    private val expandedTitleStart: Float
    private val expandedTitleWidth: Float
    private val collapsedMarginStart: Int

    init {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val styleItalic = TextPaint()
        val stylePlain = TextPaint()

        stylePlain.applyTextStyle(2132018561)
        styleItalic.applyTextStyle(2132018559)

        collapsedTitleWidth = styleItalic.measureText(binding.collapsingToolbar.title.toString())
        // Integer half of the screen width less the italic title width, e.g. a 1080 px screen and
        // a 300 px title give 240.
        expandedTitleStart = (screenWidth / 2) - collapsedTitleWidth
        expandedTitleWidth = stylePlain.measureText(binding.collapsingToolbar.title.toString())
        collapsedMarginStart = Conversions.dpToPx(24)
    }

    fun TextPaint.applyTextStyle(styleResId: Int) {
        val context = binding.context
        val typedArray = context.obtainStyledAttributes(
            styleResId,
            intArrayOf(android.R.attr.textSize, android.R.attr.fontFamily),
        )
        // Index 0 is textSize and index 1 is fontFamily, in the order of the attribute array. A
        // missing size gives 0 and a missing font gives -1.
        textSize = typedArray.getDimension(0, 0f)
        typeface = FontLoader.load(typedArray.getResourceId(1, -1), context)
        typedArray.recycle()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == lastOffset) return

        // Zero at full expansion, growing as the offset becomes more negative, and not clamped;
        // with a divisor of -600, an offset of -300 gives 0.5, which sets the margin, width and
        // height halfway between their end values.
        val offsetFraction = verticalOffset / Conversions.dpToPxFloat(-200f)
        val minWidth = collapsedTitleWidth
        val maxWidth = expandedTitleWidth
        val minMargin = collapsedMarginStart
        val maxMargin = expandedTitleStart

        val marginStart = minMargin - (minMargin - maxMargin) * offsetFraction
        val width = maxWidth - (maxWidth - minWidth) * offsetFraction + marginStart
        val height = with(binding) {
            titleText.height - (titleText.height - toolbar.height) * offsetFraction
        }

        lastOffset = verticalOffset
        // The content is fully transparent once the fraction reaches 0.2.
        binding.contentLayout.alpha = 1 - offsetFraction * 5

        with(binding.thumbnailImage) {
            val params = layoutParams as CollapsingToolbarLayout.LayoutParams
            params.width = width.toInt()
            params.height = height.toInt()
            params.marginStart = marginStart.toInt()
            layoutParams = params
        }
    }

}
