package app.cache

import Il.E_2
import app.request.ImageRequest

/** Coroutine block that runs [request] on [imageLoader]. */
internal fun loadBlock(imageLoader: ImageLoader, request: ImageRequest): suspend E_2.() -> Any? = {
	imageLoader.execute(request)
}
