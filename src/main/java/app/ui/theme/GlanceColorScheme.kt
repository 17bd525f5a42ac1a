package app.ui.theme

import androidx.glance.R.color as ColorRes
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.ResourceColorProvider as FixedColor

/**
 * Holds one color provider per role and forwards each one unchanged to LockBackend under the same
 * name. This class adds no state of its own beyond the prebuilt default below. Because every
 * argument is passed by name, reordering the parameters cannot swap two roles.
 */
class GlanceColorScheme(
    primary: ColorProvider,
    onPrimary: ColorProvider,
    primaryContainer: ColorProvider,
    onPrimaryContainer: ColorProvider,
    secondary: ColorProvider,
    onSecondary: ColorProvider,
    secondaryContainer: ColorProvider,
    onSecondaryContainer: ColorProvider,
    tertiary: ColorProvider,
    onTertiary: ColorProvider,
    tertiaryContainer: ColorProvider,
    onTertiaryContainer: ColorProvider,
    error: ColorProvider,
    errorContainer: ColorProvider,
    onError: ColorProvider,
    onErrorContainer: ColorProvider,
    background: ColorProvider,
    onBackground: ColorProvider,
    surface: ColorProvider,
    onSurface: ColorProvider,
    surfaceVariant: ColorProvider,
    onSurfaceVariant: ColorProvider,
    outline: ColorProvider,
    onSurfaceInverse: ColorProvider,
    surfaceInverse: ColorProvider,
    primaryInverse: ColorProvider,
    widgetBackground: ColorProvider
) : LockBackend(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = primaryContainer,
    onPrimaryContainer = onPrimaryContainer,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,
    tertiary = tertiary,
    onTertiary = onTertiary,
    tertiaryContainer = tertiaryContainer,
    onTertiaryContainer = onTertiaryContainer,
    error = error,
    errorContainer = errorContainer,
    onError = onError,
    onErrorContainer = onErrorContainer,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    outline = outline,
    onSurfaceInverse = onSurfaceInverse,
    surfaceInverse = surfaceInverse,
    primaryInverse = primaryInverse,
    widgetBackground = widgetBackground
) {
    // The default scheme is built once, when the companion is initialized, and every caller shares
    // that one instance.
    companion object {
        @JvmField
        val defaultScheme = GlanceColorScheme(
            primary = FixedColor(ColorRes.glance_colorPrimary),
            onPrimary = FixedColor(ColorRes.glance_colorOnPrimary),
            primaryContainer = FixedColor(ColorRes.glance_colorPrimaryContainer),
            onPrimaryContainer = FixedColor(ColorRes.glance_colorOnPrimaryContainer),

            secondary = FixedColor(ColorRes.glance_colorSecondary),
            onSecondary = FixedColor(ColorRes.glance_colorOnSecondary),
            secondaryContainer = FixedColor(ColorRes.glance_colorSecondaryContainer),
            onSecondaryContainer = FixedColor(ColorRes.glance_colorOnSecondaryContainer),

            tertiary = FixedColor(ColorRes.glance_colorTertiary),
            onTertiary = FixedColor(ColorRes.glance_colorOnTertiary),
            tertiaryContainer = FixedColor(ColorRes.glance_colorTertiaryContainer),
            onTertiaryContainer = FixedColor(ColorRes.glance_colorOnTertiaryContainer),

            error = FixedColor(ColorRes.glance_colorError),
            errorContainer = FixedColor(ColorRes.glance_colorErrorContainer),
            onError = FixedColor(ColorRes.glance_colorOnError),
            onErrorContainer = FixedColor(ColorRes.glance_colorOnErrorContainer),

            background = FixedColor(ColorRes.glance_colorBackground),
            onBackground = FixedColor(ColorRes.glance_colorOnBackground),
            surface = FixedColor(ColorRes.glance_colorSurface),
            onSurface = FixedColor(ColorRes.glance_colorOnSurface),
            surfaceVariant = FixedColor(ColorRes.glance_colorSurfaceVariant),
            onSurfaceVariant = FixedColor(ColorRes.glance_colorOnSurfaceVariant),

            outline = FixedColor(ColorRes.glance_colorOutline),
            onSurfaceInverse = FixedColor(ColorRes.glance_colorOnSurfaceInverse),
            surfaceInverse = FixedColor(ColorRes.glance_colorSurfaceInverse),
            primaryInverse = FixedColor(ColorRes.glance_colorPrimaryInverse),

            widgetBackground = FixedColor(ColorRes.glance_colorWidgetBackground)
        )
    }

}
