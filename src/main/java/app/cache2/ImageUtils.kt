package app.cache2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import okhttp3.OkHttpClient
import java.io.Closeable

internal val safeConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

internal val hardwareConfig = Bitmap.Config.HARDWARE

/**
 * Built once when the file is initialized and shared by all callers.
 */
internal val httpClient = OkHttpClient.Builder().build()

/** Closes this, rethrowing any [RuntimeException] and ignoring any other [Exception]. */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url.isNullOrBlank()) return null

    // Ignore query parameters & fragments.
    val filename = url.substringBefore('#').substringBefore('?')
    // A last segment with no dot gives an empty extension.
    return getMimeTypeFromExtension(filename.substringAfterLast('/')
        .substringAfterLast('.', ""))
}

internal fun Uri.isAndroidAsset() = scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

/** A pixel dimension resolves to its value; otherwise the scale picks Int.MIN_VALUE or Int.MAX_VALUE. */
internal fun Dimension.resolveDimension(scale: Scale) = when (this) {
    is Dimension.Pixels -> px
    else -> when (scale.ordinal) {
        // Only ordinals 0 and 1 are handled; any other scale throws.
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}
