/*
 * Supplies either the memory cache or the process-wide disk cache for an ImageLoader builder,
 * chosen by type. The memory branch builds a new CacheBundle on each call. The disk branch builds
 * a disk cache once, stores it in NotificationRequest2.cache and returns that stored cache on
 * later calls.
 */
package app.cache

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import coil.ImageLoader.Builder
import app.disk.DiskCacheBuilder
import app.files.diskCacheDirectory
import app.memory.Cache
import app.memory.CacheBundle
import app.memory.CacheConfig
import app.memory.LargePool
import app.memory.NoCache
import app.memory.Pool
import app.memory.SizedCache
import app.memory.SmallPool
import app.utils.NotificationRequest2
import Dm.E_2

/** Type 0 creates the memory cache bundle, any other type returns the shared disk cache. */
private class CacheProvider(private val provider: Builder, private val type: Int) : () -> Any {

	override fun invoke(): Any {
		return if (type == 0) {
			CacheConfig(provider.context).run {
				val pool: Pool = if (lowMemory) SmallPool() else LargePool()
				val memoryCache: Cache = if (enabled) {
					val maxSize = run {
						// A non-positive fraction gives size 0, which selects NoCache below.
						if (fraction <= 0.0) return@run 0
						val c = context
						val mb = try {
							val activityManager = ContextCompat.getSystemService(c, ActivityManager::class.java)!!
							// Large-heap apps use the larger memory class, and 256 is assumed if
							// the lookup fails. For example, fraction 0.25 with memory class 256
							// gives 0.25*256*1024*1024 = 67108864 bytes.
							val memoryClass = if ((c.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
								activityManager.largeMemoryClass
							} else {
								activityManager.memoryClass
							}
							memoryClass
						} catch (e: Exception) {
							256
						}
						(fraction * mb * 1024 * 1024).toInt()
					}
					if (maxSize > 0) SizedCache(maxSize, pool) else NoCache(pool)
				} else {
					NoCache(pool)
				}
				CacheBundle(memoryCache, pool)
			}
		} else {
			// Locking on NotificationRequest2 keeps concurrent callers from building two disk
			// caches.
			synchronized(NotificationRequest2) {
				NotificationRequest2.cache ?: DiskCacheBuilder().run {
					directory = E_2.a_2.b(E_2.z0, provider.context.cacheDir?.also { it.mkdirs() }?.diskCacheDirectory()
						?: error("cacheDir == null"))
					build().also { NotificationRequest2.cache = it }
				}
			}
		}
	}

}
