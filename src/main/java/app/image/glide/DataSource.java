/*
 * Where loaded image data came from: local, remote, either disk cache, or memory.
 */
package app.image.glide;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
