/*
 * Contract for objects that supply a string cache key, plus a shared EMPTY_KEY constant.
 */
package app.image;

public interface CacheKeyProvider {
   CacheKey EMPTY_KEY = new CacheKey("");

   String getCacheKey();
}
