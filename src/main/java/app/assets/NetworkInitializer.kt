/*
 * Provides two zero-argument callbacks, chosen by an integer kind and exposed as companion
 * instances, so callers can pass them wherever a function value is expected. Kind 0 builds a Coil
 * image loader with a disk cache in the app cache directory and an OkHttp client. That client adds
 * client headers carrying the build version name and retries on connection failure. The loader
 * also decodes SVG. It installs the loader globally and returns Unit.
 */
package app.assets

import androidx.glance.appwidget.GlanceAppWidgetManager
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import app.network.ClientHeadersInterceptor
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

// Kind 0 installs the shared image loader; any other kind creates the widget manager.
class NetworkInitializer(private val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val imageLoader = ImageLoader.Builder(AppHolder.context)
                    .diskCache(
                        DiskCache.Builder()
                            .directory(AppHolder.context.cacheDir.resolve("image_cache"))
                            .build()
                    )
                    .okHttpClient(
                        OkHttpClient.Builder()
                            .addInterceptor(
                                ClientHeadersInterceptor(
                                    AppHolder.koin.get<BuildInfo>().buildVersionName(false), "Android-App"
                                )
                            )
                            .retryOnConnectionFailure(true)
                            .build()
                    )
                    .components(
                        ComponentRegistry.Builder().add(SvgDecoder.Factory()).build()
                    )
                    .build()
                // From here on, Coil requests made through the global loader use this cache,
                // client and SVG decoder.
                Coil.setImageLoader(imageLoader)
                Unit
            }
            else -> {
                // A new manager is created on every call, and it is returned as the result.
                GlanceAppWidgetManager(AppHolder.context)
            }
        }
    }

    companion object {
        val imageLoaderSetup = NetworkInitializer(0)
        val widgetManager = NetworkInitializer(1)
    }
}
