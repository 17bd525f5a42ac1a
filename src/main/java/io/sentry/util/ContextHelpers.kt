package io.sentry.util

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat

/**
 * The app's own theme and context helpers: colors and resources behind theme attributes,
 * drawables, night mode and the notification manager.
 */
object ContextHelpers {
    /** The color that the theme attribute [attr] points to in [context]'s theme. */
    @JvmStatic
    fun themeColor(attr: Int, context: Context): Int {
        val value = resolve(attr, context)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * The theme attribute [attr]'s value with references followed: a color for a color
     * attribute, the style's resource id for a style attribute.
     */
    @JvmStatic
    fun themeAttribute(attr: Int, context: Context): Int = resolve(attr, context).data

    @JvmStatic
    fun drawable(drawableRes: Int, context: Context): Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, drawableRes)) { "No drawable $drawableRes" }

    /** True when [context] is in night mode. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * True when [context] may read the location at all times, as crash detection needs: precise
     * location, and from Android 10 on also background location.
     */
    @JvmStatic
    fun hasAlwaysLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)

    @JvmStatic
    fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun offset(x: Float, y: Float): Offset = Offset.Zero.copy(x = x, y = y)

    private fun resolve(attr: Int, context: Context): TypedValue {
        val value = TypedValue()
        // The application's own context (a service's, a receiver's) has no theme of the app: its
        // manifest theme is read instead.
        check(context.theme.resolveAttribute(attr, value, true) ||
            ContextThemeWrapper(context, context.applicationInfo.theme).theme.resolveAttribute(attr, value, true)) {
            "Attribute $attr is not set in the theme"
        }
        return value
    }
}
