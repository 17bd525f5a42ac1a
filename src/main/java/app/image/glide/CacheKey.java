/*
 * Key contract requiring value equality, hashing and a digest update for disk caching. Text is
 * encoded as UTF-8.
 */
package app.image.glide;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    
    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
