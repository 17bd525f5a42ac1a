package app.theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Colours of the app's widgets.
 */
class AppColors(
    val titleText: Color,
    val textColor: Color,
    val cardBackground: Color,
    val chartBackground: Color,
) {
    /** Main text, such as the distance: the same colour as titles. */
    val textPrimary: Color get() = titleText

    /** Secondary text, such as the trend: the body text colour. */
    val textSecondary: Color get() = textColor

    companion object {
        val light = AppColors(
            titleText = Color(0xFF000000),
            textColor = Color(0xFF3D3D3D),
            cardBackground = Color(0xFFFFFFFF),
            chartBackground = Color(0xFFEDEDED),
        )
        val dark = AppColors(
            titleText = Color(0xFFFFFFFF),
            textColor = Color(0xFFDADADA),
            cardBackground = Color(0xFF1F1F1F),
            chartBackground = Color(0xFF3D3D3D),
        )
    }
}

/**
 * Text sizes of the app's widgets.
 */
class AppTypography(
    val title: TextUnit = 16.sp,
    val titleStyle: TextUnit = 16.sp,
    val subtitleStyle: TextUnit = 12.sp,
    val headline: TextUnit = 28.sp,
    val subhead: TextUnit = 16.sp,
    val caption: TextUnit = 12.sp,
)

val LocalAppColors = staticCompositionLocalOf { AppColors.light }

val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * Provides the widget colours and text sizes to [content]: the dark colours when [dark] is true or
 * the device is in night mode, else the light ones.
 */
@Composable
fun AppTheme(context: Context, dark: Boolean, content: @Composable () -> Unit) {
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES
    CompositionLocalProvider(
        LocalAppColors provides if (dark || night) AppColors.dark else AppColors.light,
        LocalAppTypography provides AppTypography(),
        content = content,
    )
}
