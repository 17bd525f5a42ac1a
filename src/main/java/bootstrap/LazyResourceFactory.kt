/*
 * Zero-argument function that builds one of nineteen context-bound values chosen by myIndex: theme
 * colors, tinted drawables, a Glide request manager, a sensor capability flag, the cache
 * directory, an Aead, shared preferences and a scaled bitmap. The value is computed on every
 * invoke, and this class keeps no cache. Indices 0 to 17 select specific cases; any other value,
 * negatives included, yields the bitmap.
 */
package bootstrap

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import app.jalbevik.state.BadgeRenderer
import app.jalbevik.state.CompassRoseDrawable
import app.jalbevik.state.HeadingArcDrawable
import com.afollestad.materialdialogs.R.attr as ColorResources
import graphics.loadBitmap
import sizing.ContextAwareFactory
import bike.cowboy.app.R.attr as ThemeAttrs
import com.afollestad.materialdialogs.utils.MDUtil as ThemeColors
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import ui.view.tintDrawable

class LazyResourceFactory(
  private val context: Context,
  private val myIndex: Int
): () -> Any? {
  override fun invoke(): Any? {
    when (myIndex) {
      // Cases 0 and 2 resolve the same theme attribute and so return the same color.
      0 -> return io.sentry.util.ContextHelpers.themeColor(ThemeAttrs.cby_colorTextPrimaryInverse, context)
      1 -> return io.sentry.util.ContextHelpers.themeColor(ThemeAttrs.cby_colorFillSuccess, context)
      2 -> return io.sentry.util.ContextHelpers.themeColor(ThemeAttrs.cby_colorTextPrimaryInverse, context)
      3 -> return ContextAwareFactory(context)
      4 -> return com.bumptech.glide.Glide.with(context)
      5 -> return CompassRoseDrawable(context)
      6 -> return HeadingArcDrawable(context)
      // True only when both an accelerometer and a compass are reported; && skips the compass
      // query when the accelerometer is missing.
      7 -> return context.packageManager.hasSystemFeature(
          PackageManager.FEATURE_SENSOR_ACCELEROMETER
      ) && context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
      8 -> return BadgeRenderer(context)
      9 -> {
        // checkNotNull throws IllegalStateException with the message "cacheDir == null" when the
        // context has no cache directory; the mkdirs result is not checked, so the File is
        // returned either way.
        val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
        cacheDir.mkdirs()
        return cacheDir
      }
      10 -> {
        // The drawable is tinted with a theme color before it is returned; case 11 follows the
        // same steps with a different drawable and the same color.
        val drawable = io.sentry.util.ContextHelpers.drawable(2131231011, context)
        drawable.tintDrawable(io.sentry.util.ContextHelpers.themeColor(2130968973, context))
        return drawable
      }
      11 -> {
        val drawable = io.sentry.util.ContextHelpers.drawable(2131231007, context)
        drawable.tintDrawable(io.sentry.util.ContextHelpers.themeColor(2130968973, context))
        return drawable
      }
      12 -> {
        // AES256-GCM keyset kept in shared preferences, wrapped by the Android keystore master key
        AeadConfig.register()
        // Building the manager reads the keyset from the named preference, or generates one from
        // the AES256_GCM template when none is stored.
        val manager = AndroidKeysetManager.Builder()
          .withSharedPref(context, "master_keyset", "master_key_preference")
          .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
          .withMasterKeyUri("android-keystore://master_key")
          .build()
        val handle = synchronized(manager) {
          manager.keysetHandle
        }
        // The returned Aead uses the keyset's primary key.
        return handle.getPrimitive(Aead::class.java)
      }
      13 -> return context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE)
      14 -> return ThemeColors.resolveColor(context, attr = ColorResources.colorPrimary)
      15 -> {
        // Primary color at 12% alpha
        val color = ThemeColors.resolveColor(context, attr = ColorResources.colorPrimary)
        // Example: 255 * 0.12f is 30.6, truncated to alpha 30, while red, green and blue stay
        // those of the primary color.
        return Color.argb((255 * 0.12f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
      }
      16 -> return io.sentry.util.ContextHelpers.themeColor(2130968969, context)
      17 -> return io.sentry.util.ContextHelpers.themeColor(2130968819, context)
      else -> return Bitmap.createScaledBitmap(
          loadBitmap(2131231140, context),
          io.sentry.vendor.Conversions.dpToPx(32),
          io.sentry.vendor.Conversions.dpToPx(32),
          true
      )
    }
  }
}
