/*
 * Builds a vertical speech bubble. init inflates an arrow image into the layout, and after the XML
 * children are added, onFinishInflate takes the content child, styles it as a rounded, stroked
 * card and moves it to index 0 above the arrow. setColor relies on that order: it recolours child
 * 0's background and ripple and tints the arrow. So setColor works only after onFinishInflate has
 * run, because that is where the background it reads gets set.
 */
package bike.cowboy.coreui.views.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import app.ui.binding2.BubbleBinding

import extensions.getLayoutInflater
import ui.view.setDrawableColor
import ui.view.setRoundedRipple

import app.keyevent.ViewFinder

import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

import bike.cowboy.app.R.attr as DefaultAttrs
import bike.cowboy.app.R.dimen as DimenIds
import bike.cowboy.app.R.drawable as DrawableIds
import bike.cowboy.app.R.layout as LayoutIds
import app.navigation2.ViewIds

import com.google.android.material.shape.MaterialShapeDrawable as ShapeDrawableState

class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: BubbleBinding

    init {
        getLayoutInflater().inflate(LayoutIds.cby_layout_bubble, this)
        val arrowImageView = ViewIds.arrowImageView
        // A missing arrow fails at once, and the message carries the resource name of the id
        // instead of leading to a later null dereference.
        val imageView = ViewFinder.findChildViewById(arrowImageView, this) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(arrowImageView)
            )
        binding = BubbleBinding(this, imageView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = VERTICAL
        // Index 1 is taken to be the content, which is the first XML-declared child placed after
        // the view that init inflated.
        val contentContainer = getChildAt(1)
        removeViewAt(1)
        contentContainer.background =
            ContextHelpers.drawable(DrawableIds.cby_bg_rounded_background, context)
        contentContainer.setRoundedRipple(
            context.resources.getDimension(DimenIds.cby_layout_corner_radius_large),
            ContextHelpers.themeColor(DefaultAttrs.cby_colorBgSurface, context),
            false,
            false
        )
        contentContainer.setPadding(
            Conversions.dpToPx(8),
            contentContainer.paddingTop,
            Conversions.dpToPx(8),
            contentContainer.paddingBottom
        )

        // Move the content above the arrow
        addView(contentContainer, 0)

        val cornerRadius =
            contentContainer.resources.getDimension(DimenIds.cby_layout_corner_radius_large)
        // This replaces the background set above with a MaterialShapeDrawable that uses the same
        // large corner radius and a thin stroke.
        contentContainer.background = ShapeDrawableState.createWithElevationOverlay(
            contentContainer.context,
            cornerRadius,
            null
        ).apply {
            setStrokeWidth(Conversions.dpToPxFloat(1f))
            setShapeAppearanceModel(shapeAppearanceModel.withCornerSize(cornerRadius))
            setShadowCompatibilityMode(2)
        }
        (contentContainer.parent as? ViewGroup)?.clipChildren = false
    }

    fun setColor(color: Int) {
        (getChildAt(0) as ViewGroup).let {
            // This is non-null only after onFinishInflate has given child 0 a background; the same
            // drawable is recoloured in place and then assigned back.
            val backgroundDrawable = getChildAt(0).background!!
            setDrawableColor(backgroundDrawable, color)
            it.background = backgroundDrawable
            // The ripple is rebuilt with the new colour, using the same large corner radius as the
            // card.
            it.setRoundedRipple(
                context.resources.getDimension(DimenIds.cby_layout_corner_radius_large),
                color,
                false,
                false
            )
        }
        // Tints the arrow so it matches the card colour.
        binding.imageView.setColorFilter(color)
    }
}
