/*
 * Defines a Glance color scheme whose 27 color roles, primary through widgetBackground, are handed
 * unchanged to LockBackend, plus one shared default instance. The default backs every role with a
 * ResourceColorProvider pointing at the matching Glance library color resource, so its colors come
 * from resources rather than fixed values. Callers either use defaultScheme or supply providers
 * for all roles, since no parameter has a default value.
 */
package app.ui.theme

import androidx.glance.R.color as ColorRes
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.ResourceColorProvider

/**
 * Keeps no state of its own: every parameter is forwarded by name to LockBackend, so roles cannot
 * be mixed up by parameter order, but adding a role means adding it to both lists.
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
    // Holds the single default scheme, created once when the class is initialized and shared by
    // every caller.
    companion object {
        @JvmField
        val defaultScheme = GlanceColorScheme(
            primary = ResourceColorProvider(ColorRes.glance_colorPrimary),
            onPrimary = ResourceColorProvider(ColorRes.glance_colorOnPrimary),
            primaryContainer = ResourceColorProvider(ColorRes.glance_colorPrimaryContainer),
            onPrimaryContainer = ResourceColorProvider(ColorRes.glance_colorOnPrimaryContainer),

            secondary = ResourceColorProvider(ColorRes.glance_colorSecondary),
            onSecondary = ResourceColorProvider(ColorRes.glance_colorOnSecondary),
            secondaryContainer = ResourceColorProvider(ColorRes.glance_colorSecondaryContainer),
            onSecondaryContainer = ResourceColorProvider(ColorRes.glance_colorOnSecondaryContainer),

            tertiary = ResourceColorProvider(ColorRes.glance_colorTertiary),
            onTertiary = ResourceColorProvider(ColorRes.glance_colorOnTertiary),
            tertiaryContainer = ResourceColorProvider(ColorRes.glance_colorTertiaryContainer),
            onTertiaryContainer = ResourceColorProvider(ColorRes.glance_colorOnTertiaryContainer),

            error = ResourceColorProvider(ColorRes.glance_colorError),
            errorContainer = ResourceColorProvider(ColorRes.glance_colorErrorContainer),
            onError = ResourceColorProvider(ColorRes.glance_colorOnError),
            onErrorContainer = ResourceColorProvider(ColorRes.glance_colorOnErrorContainer),

            background = ResourceColorProvider(ColorRes.glance_colorBackground),
            onBackground = ResourceColorProvider(ColorRes.glance_colorOnBackground),
            surface = ResourceColorProvider(ColorRes.glance_colorSurface),
            onSurface = ResourceColorProvider(ColorRes.glance_colorOnSurface),
            surfaceVariant = ResourceColorProvider(ColorRes.glance_colorSurfaceVariant),
            onSurfaceVariant = ResourceColorProvider(ColorRes.glance_colorOnSurfaceVariant),

            outline = ResourceColorProvider(ColorRes.glance_colorOutline),
            onSurfaceInverse = ResourceColorProvider(ColorRes.glance_colorOnSurfaceInverse),
            surfaceInverse = ResourceColorProvider(ColorRes.glance_colorSurfaceInverse),
            primaryInverse = ResourceColorProvider(ColorRes.glance_colorPrimaryInverse),

            widgetBackground = ResourceColorProvider(ColorRes.glance_colorWidgetBackground)
        )
    }

}
