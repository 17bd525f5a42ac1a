/*
 * Gates disk caching by size and by how full the shared cache directory is, recounting its entries
 * only occasionally under a shared lock.
 */
package app.cache2

import android.os.SystemClock
import app.layout.size.Dimension
import app.layout.size.Size

internal class CacheGate(viewModel: TradeInViewModel) : CachePolicy {
  /**
   * A non-pixel dimension counts as unbounded, so 200 by 50 px gives false but a non-pixel width
   * with 150 px height gives true.
   */
  override fun exceedsLimit(size: Size): Boolean {
    val widthDimen = size.width
    val heightDimen = size.height
    val width = (widthDimen as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
    val height = (heightDimen as? Dimension.Pixels)?.px ?: Int.MAX_VALUE

    return width > 100 && height > 100
  }

  override fun hasFreeSpace(): Boolean {
    // checkCount++ compares before incrementing, so after a reset the 31st call sees 30 and
    // recounts; a directory that cannot be listed counts as empty, leaving space available while
    // under 800 entries.
    return synchronized(DiskCacheState.lock) {
      // Re-count the directory entries at most every 30 calls or every 30 seconds.
      if (DiskCacheState.checkCount++ >= 30 || SystemClock.uptimeMillis() > DiskCacheState.lastCheckTime + 30000) {
        DiskCacheState.checkCount = 0
        DiskCacheState.lastCheckTime = SystemClock.uptimeMillis()
        DiskCacheState.hasCapacity = (DiskCacheState.directory.list()?.size ?: 0) < 800
      }
      DiskCacheState.hasCapacity
    }
  }
}
