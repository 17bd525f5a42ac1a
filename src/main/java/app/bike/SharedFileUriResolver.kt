/*
 * The first cache lookup only tests whether the entry exists and closes its snapshot at once. The
 * second lookup keeps the snapshot open while the file becomes a FileProvider content URI, and
 * read access is then granted to the default home app.
 */
package app.bike

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Loads an image into the disk cache when it is missing there and returns a content URI
 * for the cached file that the home launcher may read.
 */
object SharedFileUriResolver {
    suspend fun resolveCachedFileUri(context: Context, cacheKey: String): String {
        val request = ImageRequest.Builder(context).data(cacheKey).build()
        // With no disk cache the lookup yields null, so the image is fetched anyway; a failed load
        // rethrows the loader's throwable. The same string serves as both the request data and the
        // cache key.
        if (context.imageLoader.diskCache?.get(cacheKey)?.also { it.close() } == null) {
            val loaded = context.imageLoader.execute(request)
            if (loaded is ErrorResult) {
                throw loaded.throwable
            }
        }
        // If the entry is still absent here, result stays null and the call ends in
        // IllegalArgumentException.
        val cached = context.imageLoader.diskCache?.get(cacheKey)
        var result: String? = null
        if (cached != null) {
            cached.use { snapshot ->
                val file = snapshot.data.toFile()
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under its configured paths, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    context,
                    "bike.cowboy.app.fileprovider",
                    file,
                )
                val pm = context.packageManager
                val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                val resolved = pm.resolveActivity(home, 65536)
                val launcher = resolved?.activityInfo?.packageName
                // With no resolvable home app no permission is granted, but the URI is still
                // returned.
                if (launcher != null) {
                    context.grantUriPermission(
                        launcher,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION,
                    )
                }
                result = uri.toString()
            }
        }
        return result ?: throw IllegalArgumentException("Couldn't find cached file")
    }
}
