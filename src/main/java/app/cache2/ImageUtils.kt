package app.cache2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import dc.x_2
import app.layout.size.a_2
import app.layout.size.g_2
import om.C_2
import java.io.Closeable

internal val safeConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

internal val hardwareConfig = Bitmap.Config.HARDWARE

/**
 * Built once when the file is initialized and shared by all callers.
 */
internal val httpClient = C_2.a_2().e()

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

/** Get the request manager tied to this [ImageView], creating and attaching one if needed. */
internal fun ImageView.requestManager(): x_2 {
    val tagBased = getTag(Sb.a_2.coil_request_manager) as? x_2
    // Checked again under the view's lock so two threads cannot both create and attach a manager.
    return tagBased ?: synchronized(this) {
        val lockBased = getTag(Sb.a_2.coil_request_manager) as? x_2
        lockBased ?: x_2(this).apply {
            // Registered as the view's attach-state listener before being stored in the tag.
            addOnAttachStateChangeListener(this)
            setTag(Sb.a_2.coil_request_manager, this)
        }
    }
}

internal fun Uri.isAndroidAsset() = scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

/** A pixel dimension resolves to its value; otherwise the scale picks Int.MIN_VALUE or Int.MAX_VALUE. */
internal fun a_2.resolveDimension(scale: g_2) = when (this) {
    is a_2.a_3 -> a
    else -> when (scale.ordinal) {
        // Only ordinals 0 and 1 are handled; any other scale throws.
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}
