/*
 * Turns an Android text appearance style resource into an E_2 text style by reading its attributes
 * through the AdapterTextAppearance styleable. One entry point opens a TypedArray and converts
 * size, color, font family, weight, letter spacing, feature settings and shadow in turn. It then
 * recycles the array and builds the result from the locals, reusing a TypedValue kept in
 * BindingFactory.tempTypedValue.
 */
package dimens

import J0.E_2
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import O0.t_2
import O0.y_2
import O0.z_2
import Pf.g
import V0.u_2
import android.content.Context
import android.util.TypedValue
import bike.cowboy.app.R.font as FontRes
import bike.cowboy.app.R.styleable as StyleableIds
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import io.sentry.util.ContextHelpers
import androidx.compose.ui.graphics.Color
import m0.p0_2

/**
 * Only the companion has members, so callers go through the class name and no instance is needed.
 */
abstract class TextAppearanceResolver {
    companion object {
        /**
         * Used when neither font family attribute yields a family. Its two entries carry FontWeight.Normal
         * and FontWeight.Medium, the two weights the fontWeight mapping below can produce.
         */
        val defaultFontFamily = z_2(
            listOf(
                y_2.a(FontRes.suisse_intl_regular, FontWeight.Normal),
                y_2.a(FontRes.suisse_intl_medium, FontWeight.Medium)
            )
        )

        /**
         * Returns E_2.e for a null context; otherwise id must name a style resource, since it is
         * passed as the style to obtainStyledAttributes.
         */
        fun resolveTextAppearance(
            id: Int,
            context: Context?,
        ): E_2 {
            if (context == null) return E_2.e
            // dp is only used for text sizes given in units other than dip and sp.
            val dp = g(context)
            var fontFamily: t_2 = defaultFontFamily

            val ta = context.obtainStyledAttributes(id, StyleableIds.AdapterTextAppearance)

            // region Get text size
            val typedValue = BindingFactory.tempTypedValue.get()
                ?: TypedValue().also { BindingFactory.tempTypedValue.set(it) }
            // A missing size, or one stored as anything but a dimension, falls through to u_2.d.
            val textSize = if (ta.getValue(StyleableIds.AdapterTextAppearance_android_textSize, typedValue) &&
                typedValue.type == TypedValue.TYPE_DIMENSION
            ) {
                // DIP and SP values keep their number; other units are converted from their pixel size
                when (typedValue.complexUnit) {
                    // The dip number is kept and relabelled as sp, so 16dip becomes 16.sp and then
                    // follows the user's font scale.
                    TypedValue.COMPLEX_UNIT_DIP -> TextUnit(TypedValue.complexToFloat(typedValue.data), TextUnitType.Sp)
                    TypedValue.COMPLEX_UNIT_SP -> TextUnit(TypedValue.complexToFloat(typedValue.data), TextUnitType.Sp)
                    else -> dp.I(ta.getDimension(StyleableIds.AdapterTextAppearance_android_textSize, 0f))
                }
            } else {
                u_2.d
            }
            // endregion Get text size

            // region Get text color
            val textColor = if (ta.hasValue(StyleableIds.AdapterTextAppearance_android_textColor)) {
                // The ARGB int is wrapped in Color and its packed value stored as a Long, the same
                // form as the Unspecified value used when the attribute is absent.
                Color(ta.getColor(StyleableIds.AdapterTextAppearance_android_textColor, 0)).value.toLong()
            } else {
                Color.Unspecified.value.toLong()
            }
            // endregion Get text color

            val weight = ta.getInt(StyleableIds.AdapterTextAppearance_fontWeight, -1)
            // android:fontFamily is tried first, so it wins when both it and the app fontFamily
            // attribute are set.
            var fontFamilyWithWeight =
                BindingFactory.getFontFamilyWithWeight(ta, StyleableIds.AdapterTextAppearance_android_fontFamily)
            if (fontFamilyWithWeight == null) {
                fontFamilyWithWeight =
                    BindingFactory.getFontFamilyWithWeight(ta, StyleableIds.AdapterTextAppearance_fontFamily)
            }

            // A missing attribute yields 0 em.
            val textLetterSpacing =
                if (!ta.hasValue(StyleableIds.AdapterTextAppearance_android_letterSpacing)) TextUnit(0f, TextUnitType.Em)
                else TextUnit(ta.getFloat(StyleableIds.AdapterTextAppearance_android_letterSpacing, 0f), TextUnitType.Em)

            // If neither attribute produced a pair, fontFamily keeps defaultFontFamily.
            fontFamilyWithWeight?.fontFamily?.let {
                fontFamily = it
            }

            // Only the fontWeight attribute sets the weight. The -1 default and values of 1000 or
            // more give null. For example, 400 maps to FontWeight.Normal and 401 maps to FontWeight.Medium.
            val fontWeight = when (weight) {
                in 0..400 -> FontWeight.Normal
                in 401..999 -> FontWeight.Medium
                else -> null
            }
            val fontFeatureSettings =
                ta.getString(StyleableIds.AdapterTextAppearance_android_fontFeatureSettings)
            val textShadow = if (ta.hasValue(StyleableIds.AdapterTextAppearance_android_shadowColor)) {
                val shadowColor = Color(ta.getColor(StyleableIds.AdapterTextAppearance_android_shadowColor, 0)).value.toLong()
                // A color whose packed value equals that of Color.Unspecified also yields no
                // shadow.
                if ((shadowColor == Color.Unspecified.value.toLong())) {
                    null
                } else {
                    // Missing dx, dy or radius each read as 0f, so a style with only shadowColor
                    // gets a shadow at offset 0,0 with radius 0.
                    val dx = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowDx, 0f)
                    val dy = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowDy, 0f)
                    val radius = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowRadius, 0f)
                    // The color, the offset built from dx and dy, and the radius go to p0_2 in
                    // that order.
                    p0_2(shadowColor, ContextHelpers.offset(dx, dy), radius)
                }
            } else {
                null
            }

            // Recycled before the result is built, since a TypedArray must not be read after
            // recycle; any new attribute read belongs above this line.
            ta.recycle()

            // fontStyle is fixed at FontStyle.Normal whatever the attributes say.
            return E_2(
                color = textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                fontStyle = FontStyle.Normal,
                fontFamily = fontFamily,
                fontFeatureSettings = fontFeatureSettings,
                letterSpacing = textLetterSpacing,
                shadow = textShadow
            )
        }
    }
}
