package app.common.util

import coil.Coil
import android.content.Context
import coil.request.ImageRequest

/** Enqueues an image request for the given URL. */
fun fetchUrl(context: Context, url: String) {
    val loader = Coil.imageLoader(context)
    // Builds a request with c set to the URL and hands it to the loader.
    loader.enqueue(
        ImageRequest.Builder(context).apply { data(url) }.build()
    )
}
