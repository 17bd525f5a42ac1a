package dimens

import J0.E_2
import O0.G_2
import O0.O_2
import O0.t_2
import O0.y_2
import O0.z_2
import Pf.g
import V0.u_2
import android.content.Context
import android.util.TypedValue
import app.navigation2.FontRes
import app.navigation2.StyleableIds
import f4.a_2
import io.sentry.util.c_2
import m0.B_2
import m0.p0_2

/**
 * Only the companion object is used; the class itself is never instantiated here.
 */
abstract class TextAppearanceResolver {
    companion object {
        /**
         * Used when neither font family attribute yields a family. Its two entries carry O_2.H0
         * and O_2.K0, the two weights the fontWeight mapping below can produce.
         */
        val defaultFontFamily = z_2(
            listOf(
                y_2.a(FontRes.suisse_intl_regular, O_2.H0),
                y_2.a(FontRes.suisse_intl_medium, O_2.K0)
            )
        )

        fun resolveTextAppearance(
            id: Int,
            context: Context?,
        ): E_2 {
            // Without a context no attributes can be read, so no resource lookup happens.
            if (context == null) return E_2.e
            val dp = g(context)
            var fontFamily: t_2 = defaultFontFamily

            val ta = context.obtainStyledAttributes(id, StyleableIds.AdapterTextAppearance)

            // region Get text size
            val typedValue = BindingFactory.tempTypedValue.get()
                ?: TypedValue().also { BindingFactory.tempTypedValue.set(it) }
            val textSize = if (ta.getValue(StyleableIds.AdapterTextAppearance_android_textSize, typedValue) &&
                typedValue.type == TypedValue.TYPE_DIMENSION
            ) {
                // DIP and SP values keep their number; other units are converted from their pixel size
                when (typedValue.complexUnit) {
                    TypedValue.COMPLEX_UNIT_DIP -> a_2.J(TypedValue.complexToFloat(typedValue.data), 8589934592L)
                    TypedValue.COMPLEX_UNIT_SP -> a_2.J(TypedValue.complexToFloat(typedValue.data), 4294967296L)
                    else -> dp.I(ta.getDimension(StyleableIds.AdapterTextAppearance_android_textSize, 0f))
                }
            } else {
                // Used when textSize is missing or is not a dimension.
                u_2.d
            }
            // endregion Get text size

            // region Get text color
            val textColor = if (ta.hasValue(StyleableIds.AdapterTextAppearance_android_textColor)) {
                B_2.k
            } else {
                B_2.k
            }
            // endregion Get text color

            val weight = ta.getInt(StyleableIds.AdapterTextAppearance_fontWeight, -1)
            // android:fontFamily wins over the app fontFamily attribute. If both give null,
            // defaultFontFamily stays in place.
            var fontFamilyWithWeight =
                BindingFactory.getFontFamilyWithWeight(ta, StyleableIds.AdapterTextAppearance_android_fontFamily)
            if (fontFamilyWithWeight == null) {
                fontFamilyWithWeight =
                    BindingFactory.getFontFamilyWithWeight(ta, StyleableIds.AdapterTextAppearance_fontFamily)
            }

            // A missing attribute yields 0 with the same unit argument as a DIP size.
            val textLetterSpacing =
                if (!ta.hasValue(StyleableIds.AdapterTextAppearance_android_letterSpacing)) a_2.J(0, 8589934592L)
                else a_2.J(ta.getFloat(StyleableIds.AdapterTextAppearance_android_letterSpacing, 0f), 8589934592L)

            fontFamilyWithWeight?.fontFamily?.let {
                fontFamily = it
            }

            // Only the fontWeight attribute sets the weight. The -1 default and values of 1000 or
            // more give null. For example, 400 maps to O_2.H0 and 401 maps to O_2.K0.
            val fontWeight = when (weight) {
                in 0..400 -> O_2.H0
                in 401..999 -> O_2.K0
                else -> null
            }
            // getString returns null when the attribute is absent.
            val fontFeatureSettings =
                ta.getString(StyleableIds.AdapterTextAppearance_android_fontFeatureSettings)
            val textShadow = if (ta.hasValue(StyleableIds.AdapterTextAppearance_android_shadowColor)) {
                val shadowColor = B_2.k
                if (B_2.c(shadowColor, B_2.k)) {
                    null
                } else {
                    val dx = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowDx, 0f)
                    val dy = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowDy, 0f)
                    val radius = ta.getFloat(StyleableIds.AdapterTextAppearance_android_shadowRadius, 0f)
                    p0_2(shadowColor, c_2.b(dx, dy), radius)
                }
            } else {
                null
            }

            // fontStyle is fixed at G_2(0) whatever the attributes say.
            return E_2(
                color = textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                fontStyle = G_2(0),
                fontFamily = fontFamily,
                fontFeatureSettings = fontFeatureSettings,
                letterSpacing = textLetterSpacing,
                shadow = textShadow
            )
        }
    }
}
