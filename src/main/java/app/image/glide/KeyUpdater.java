package app.image.glide;

import java.security.MessageDigest;

public interface KeyUpdater {
    /**
     * Adds one option's key bytes and value to the digest.
     */
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
