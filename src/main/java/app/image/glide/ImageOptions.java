/*
 * Typed image option map that also serves as a cache key. Equality and hash follow the map
 * contents, and the disk key digests every option that is set.
 */
package app.image.glide;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class ImageOptions implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are digested in map order, and each option's own updater decides how its key
        // bytes and value enter the digest.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            KeyUpdater keyUpdater = option.updater;
            byte[] keyBytes = option.cachedBytes;
            // Key bytes are encoded once and kept on the option, so later digests reuse them.
            if (keyBytes == null) {
                keyBytes = option.key.getBytes(CacheKey.CHARSET);
                option.cachedBytes = keyBytes;
            }
            keyUpdater.update(keyBytes, value, messageDigest);
        }
    }

    public final Object getValue(Option option) {
        // Unset options fall back to the option's default. Checking containsKey means an
        // explicitly stored null is returned rather than the default.
        return this.values.containsKey(option) ? this.values.get(option) : option.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ImageOptions) {
            ImageOptions imageOptions = (ImageOptions) o;
            return this.values.equals(imageOptions.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
