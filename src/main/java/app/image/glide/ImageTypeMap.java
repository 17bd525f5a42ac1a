/*
 * Maps image type ordinals to WebP case numbers 1 to 3, and every other type stays 0.
 */
package app.image.glide;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

public abstract class ImageTypeMap {
    // case index per image type ordinal, used when switching over image types
    public static final int[] switchMap = new int[ImageHeaderParser$ImageType.values().length];

    static {
        // Each write is guarded separately, so a type that is missing at runtime only leaves its
        // slot at 0 and class loading still succeeds.
        try {
            switchMap[ImageHeaderParser$ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageHeaderParser$ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageHeaderParser$ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
