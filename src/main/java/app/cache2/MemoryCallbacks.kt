/*
 * Receives memory and connectivity events for an ImageLoader that it holds only weakly. Trim
 * events are forwarded to both levels of the loader's memory cache, and registerNetworkCallback
 * creates a connectivity holder once. When a configuration, trim or register call finds the loader
 * collected, it calls release, which unregisters, shuts the holder down and clears the reference.
 */
package app.cache2

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import coil.ImageLoader
import cache.CallbackHolder
import cache.ConnectivityListener
import cache.NetworkConnectivityMonitor
import cache.NoOpCallbackHolder
import java.lang.ref.WeakReference

internal class MemoryCallbacks(imageLoader: ImageLoader) : ComponentCallbacks2,
    ConnectivityListener {

  val callbacksRef = WeakReference(imageLoader)
  var context: Context? = null
  var networkCallback: CallbackHolder? = null
  var networkAvailable = true
  /**
   * Set by release so that its work runs at most once.
   */
  var destroyed = false
  @Synchronized
  override fun onConfigurationChanged(configuration: Configuration) {
    if (callbacksRef.get() == null) {
      release()
    }
  }

  @Synchronized
  override fun onLowMemory() {
    // Low memory is handled as the most severe trim level.
    onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
  }

  @Synchronized
  override fun onTrimMemory(level: Int) {
    val imageLoader = callbacksRef.get()
    if (imageLoader != null) {
      imageLoader.memoryCache?.value?.let { it.primaryCache.trimMemory(level); it.secondaryCache.trimMemory(level) }
    } else {
      release()
    }
  }

  @Synchronized
  fun registerNetworkCallback() {
    // Builds a holder only if none exists, falling back to a no-op one when observation is
    // disabled, no ConnectivityManager is available, ACCESS_NETWORK_STATE is not granted or the
    // monitor constructor throws, then seeds networkAvailable from its isOnline.
    callbacksRef.get()?.let { imageLoader ->
      if (networkCallback == null) {
        val connectivityManager: ConnectivityManager? =
          if (imageLoader.options.networkObserverEnabled) androidx.core.content.ContextCompat.getSystemService(
            imageLoader.context,
            ConnectivityManager::class.java
          ) else null
        networkCallback = when {
          !imageLoader.options.networkObserverEnabled -> NoOpCallbackHolder()
          connectivityManager == null ||
              androidx.core.content.ContextCompat.checkSelfPermission(
                imageLoader.context,
                android.Manifest.permission.ACCESS_NETWORK_STATE
              ) != PackageManager.PERMISSION_GRANTED ->
            NoOpCallbackHolder()
          else -> try {
            NetworkConnectivityMonitor(
              connectivityManager!!,
              this
            )
          } catch (_: Exception) {
            NoOpCallbackHolder()
          }
        }
        networkAvailable = networkCallback!!.isOnline()
      }
    } ?: release()
  }

  @Synchronized
  fun release() {
    if (destroyed) return
    destroyed = true
    context?.unregisterComponentCallbacks(this)
    networkCallback?.shutdown()
    callbacksRef.clear()
  }
}
