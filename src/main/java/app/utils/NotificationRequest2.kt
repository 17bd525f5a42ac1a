package app.utils

import coil.disk.DiskCache

/**
 * Holds the one disk cache that every image loader shares; callers build it on first use while
 * holding this object's lock.
 */
object NotificationRequest2 {
    @JvmField
    var cache: DiskCache? = null
}
