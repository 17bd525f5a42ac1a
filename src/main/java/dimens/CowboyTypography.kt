/*
 * Holds one text style for each named role of the app's type scale, seventeen in all. Each style
 * is built by resolving an app text appearance style through
 * TextAppearanceResolver.resolveTextAppearance and passing that result, together with t_2.z0, to
 * E_2.b. Because the styles are constructor defaults, resolution runs once per construction and
 * reads style attributes through the given context for every role. With the default null context,
 * every role is built from E_2.e instead.
 */
package dimens

import J0.E_2
import O0.t_2
import android.content.Context
import bike.cowboy.app.R.style as TextAppearanceRes

/**
 * As a data class, equals and hashCode include context as well as the styles, so two instances
 * made from different Context objects compare unequal even when their styles match. copy(context =
 * other) only swaps the stored context: copy passes the current style values back in, so no
 * default is re-evaluated and the styles still come from the old context. Build a new instance to
 * re-resolve them. context comes first so that every default below can read it. Adding a role
 * means adding another default of the same shape with its own style id.
 */
data class CowboyTypography(
    val context: Context? = null,
    val largeTitle: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceLargeTitle,
            context = context
        ),
        t_2.z0
    ),
    val title1: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceTitle1,
            context = context
        ),
        t_2.z0
    ),
    val title2: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceTitle2,
            context = context
        ),
        t_2.z0
    ),
    val title3: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceTitle3,
            context = context
        ),
        t_2.z0
    ),
    val headline: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceHeadline,
            context = context
        ),
        t_2.z0
    ),
    val headlineBold: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceHeadlineBold,
            context = context
        ),
        t_2.z0
    ),
    val bodyNormalRegular: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceBodyNormalRegular,
            context = context
        ),
        t_2.z0
    ),
    val bodyNormalBold: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceBodyNormalBold,
            context = context
        ),
        t_2.z0
    ),
    val bodySmallRegular: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceBodySmallRegular,
            context = context
        ),
        t_2.z0
    ),
    val bodySmallBold: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceBodySmallBold,
            context = context
        ),
        t_2.z0
    ),
    val callout: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceCallout,
            context = context
        ),
        t_2.z0
    ),
    val subhead: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceSubhead,
            context = context
        ),
        t_2.z0
    ),
    val footnote: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceFootnote,
            context = context
        ),
        t_2.z0
    ),
    val footnoteBold: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceFootnoteBold,
            context = context
        ),
        t_2.z0
    ),
    val caption1: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceCaption1,
            context = context
        ),
        t_2.z0
    ),
    val caption2: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceCaption2,
            context = context
        ),
        t_2.z0
    ),
    val eyebrow: E_2 = E_2.b(
        TextAppearanceResolver.resolveTextAppearance(
            id = TextAppearanceRes.cby_textAppearanceEyebrow,
            context = context
        ),
        t_2.z0
    ),
)
