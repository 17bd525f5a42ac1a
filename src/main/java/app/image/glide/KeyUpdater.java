/*
 * Feeds one option's key bytes and typed value into a message digest.
 */
package app.image.glide;

import java.security.MessageDigest;

public interface KeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
}
