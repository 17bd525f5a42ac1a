package app.imagecache

import app.core2.AppHolder
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * A request that loads [data] from the network again and writes it to the memory and disk caches,
 * so that later loads show the new picture.
 */
fun CacheRequest(data: Any?): ImageRequest =
    ImageRequest.Builder(AppHolder.context)
        .data(data)
        .memoryCachePolicy(CachePolicy.WRITE_ONLY)
        .diskCachePolicy(CachePolicy.WRITE_ONLY)
        .build()
