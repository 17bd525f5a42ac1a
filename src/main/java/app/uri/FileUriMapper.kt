/*
 * Maps a Uri to a File only for an absolute local path: not an Android asset, no scheme or the
 * file scheme, a path starting with '/', and at least one segment. Anything else gives null.
 */
package app.uri

import android.net.Uri
import app.cache2.isAndroidAsset
import imaging.DiskCacheState
import java.io.File

class FileUriMapper : UriMapper<File?> {
    override fun map(value: Uri, state: DiskCacheState): File? {
        val isLeafFile = !value.isAndroidAsset
            && (value.scheme == null || value.scheme == "file")
            && value.path.orEmpty().startsWith('/')
            && value.pathSegments?.firstOrNull() != null

        return when {
            isLeafFile -> when {
                // file URIs use the decoded path; scheme-less ones use the whole string, e.g.
                // /sdcard/a.png.
                value.scheme == "file" -> value.path?.let(::File)
                else -> File(value.toString())
            }
            else -> null
        }
    }
}
