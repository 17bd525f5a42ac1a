package app.cache

import kotlinx.coroutines.CoroutineScope
import coil.request.ImageRequest
import coil.ImageLoader

/** Coroutine block that runs [request] on [imageLoader]. */
internal fun loadBlock(imageLoader: ImageLoader, request: ImageRequest): suspend CoroutineScope.() -> Any? = {
	imageLoader.execute(request)
}
