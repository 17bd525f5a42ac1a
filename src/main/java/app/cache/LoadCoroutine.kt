package app.cache

import kotlinx.coroutines.CoroutineScope as E_2
import coil.request.ImageRequest
import coil.ImageLoader

/** Coroutine block that runs [request] on [imageLoader]. */
internal fun loadBlock(imageLoader: ImageLoader, request: ImageRequest): suspend E_2.() -> Any? = {
	imageLoader.execute(request)
}
