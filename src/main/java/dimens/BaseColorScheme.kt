/*
 * Declares a base color scheme whose colors are each resolved at construction from an app color
 * resource through l_2.l, with every call receiving the same context and provider. Callers or
 * subclasses can replace any color by passing that constructor argument instead of taking the
 * default. The properties marked override also satisfy ChatType.
 */
package dimens

import android.content.Context
import bike.cowboy.app.R.color as ColorRes
import kotlin.jvm.internal.l_2

/**
 * Defaults are evaluated left to right, so textPrimary2 and textSecondary2 copy whatever
 * textPrimary and textSecondary ended up as, including caller-supplied values. containerBackground
 * and containerBackgroundAlt default to the same resource.
 */
abstract class BaseColorScheme(
    context: Context?,
    provider: Function1<Any?, Any?>,
    override val textPrimary: Any? = l_2.l(context, ColorRes.cby_text_primary_dark, provider),
    val textSecondary: Any? = l_2.l(context, ColorRes.cby_text_secondary_dark, provider),
    val textTertiary: Any? = l_2.l(context, ColorRes.cby_selector_tertiary_text_dark, provider),

    val borderSubtle: Any? = l_2.l(context, ColorRes.cby_border_subtle_dark, provider),
    val containerBackground: Any? = l_2.l(context, ColorRes.cby_container_background_dark, provider),
    override val bgBackground: Any? = l_2.l(context, ColorRes.cby_bg_background_dark, provider),
    val bgSurface: Any? = l_2.l(context, ColorRes.cby_bg_surface_dark, provider),
    override val containerBackgroundAlt: Any? = l_2.l(context, ColorRes.cby_container_background_dark, provider),

    override val cbRed: Any? = l_2.l(context, ColorRes.cby_cb_red_dark, provider),
    override val cbWhite: Any? = l_2.l(context, ColorRes.cby_cb_white_light, provider),
    val sysBlack: Any? = l_2.l(context, ColorRes.cby_sys_black_dark, provider),
    override val sysGreen: Any? = l_2.l(context, ColorRes.cby_sys_green_dark, provider),
    val sysBlue: Any? = l_2.l(context, ColorRes.cby_sys_blue_dark, provider),
    val fillSuccess: Any? = l_2.l(context, ColorRes.cby_fill_success_dark, provider),
    val fillWarning: Any? = l_2.l(context, ColorRes.cby_fill_warning_dark, provider),
    val fillError: Any? = l_2.l(context, ColorRes.cby_fill_error_dark, provider),
    override val transparent: Any? = l_2.l(context, ColorRes.cby_transparent_dark, provider),
    override val textPrimary2: Any? = textPrimary,
    override val textSecondary2: Any? = textSecondary,
) : ChatType
