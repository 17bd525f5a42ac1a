/*
 * Emits the text of one activity trend row from renderer values and theme locals. Each text takes
 * its style from a typography entry and a colour read through composer.consume, merged by
 * WidgetTextStyles.toGlanceStyle, and is emitted by ContextHelpers.c. rowScope and changedFlags
 * are never read, so invoke never skips.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.widgets.compose

import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ThemeLocals
import app.widgets.common.WidgetTextStyles
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer
import kotlin.jvm.internal.Lambda

// Row content of the activity trend widget: variant 0 shows the distance and its unit, otherwise the trend icon and text
class ActivityTrendRowLambda(
    val renderer: ActivityTrendRenderer,
    val variant: Int,
) : Lambda<Unit>(3), Function3<m2.y_2, Composer, Int, Unit> {

    /**
     * Both branches cast composer to androidx.compose.runtime.Composer, so any other composer type fails with
     * ClassCastException.
     */
    override fun invoke(rowScope: m2.y_2, composer: Composer, changedFlags: Int) {
        // Any variant other than 0, negative ones included, takes the trend branch.
        when (variant) {
            0 -> {
                U.p_2.a
                val formattedDistance = renderer.formattedDistance
                val typography = ThemeLocals.typography
                val composerImpl = composer as androidx.compose.runtime.Composer
                val headline = (composerImpl.consume(typography) as AppTypography).headline
                val colors = ThemeLocals.colors
                // The value returned by textPrimary must be an androidx Color, otherwise the cast
                // throws.
                val textColor = androidx.glance.unit.ColorProvider((composerImpl.consume(colors) as AppColors).textPrimary() as androidx.compose.ui.graphics.Color)
                // Both texts in this branch share this font weight, and the trend text uses it
                // too.
                val fontWeight = q2.g_2.f
                io.sentry.util.ContextHelpers.c(
                    formattedDistance,
                    null,
                    WidgetTextStyles.toGlanceStyle(headline, textColor, fontWeight),
                    0,
                    composer,
                    0,
                    10
                )
                val distanceUnit = renderer.distanceUnit
                // The unit text reads typography and colors again instead of reusing the values
                // above, pairing subhead with the same primary colour.
                val unitStyle = WidgetTextStyles.toGlanceStyle(
                    (composerImpl.consume(typography) as AppTypography).subhead,
                    androidx.glance.unit.ColorProvider((composerImpl.consume(colors) as AppColors).textPrimary() as androidx.compose.ui.graphics.Color),
                    fontWeight
                )
                val modifier = androidx.glance.GlanceModifier
                androidx.compose.ui.unit.Dp.Companion
                // Unlike the distance text, the unit text gets a modifier from ActivityHelpers.q,
                // and its last argument is 8 rather than 10.
                io.sentry.util.ContextHelpers.c(
                    distanceUnit,
                    io.sentry.android.core.internal.util.ActivityHelpers.q(modifier, 2, 0.0f, 0.0f, 0.0f, 14),
                    unitStyle,
                    0,
                    composer,
                    0,
                    8
                )
            }
            else -> {
                U.p_2.a
                val trendIconResId = renderer.trendIconResId
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The replaceable group wraps the optional image, so the group layout stays the
                // same whether or not trendIconResId is null and the text after it stays in place
                // as the icon comes and goes.
                composerImpl.startReplaceableGroup(1184002263)
                if (trendIconResId != null) {
                    val resId = trendIconResId.toInt()
                    androidx.glance.Image(d2.a_2(resId), null, 0, null, composerImpl, 56, 28)
                }
                composerImpl.endReplaceableGroup()
                val trendText = renderer.trendText
                val caption = (composerImpl.consume(ThemeLocals.typography) as AppTypography).caption
                // The trend text uses the secondary colour and caption style, where the distance
                // branch uses the primary colour.
                val textColor = androidx.glance.unit.ColorProvider((composerImpl.consume(ThemeLocals.colors) as AppColors).textSecondary() as androidx.compose.ui.graphics.Color)
                io.sentry.util.ContextHelpers.c(
                    trendText,
                    null,
                    WidgetTextStyles.toGlanceStyle(caption, textColor, q2.g_2.f),
                    0,
                    composerImpl,
                    0,
                    10
                )
            }
        }
    }
}
