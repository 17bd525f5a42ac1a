/*
 * Preferred bitmap pixel format for decoding, with DEFAULT set to ARGB_8888.
 */
package app.image.glide;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;
    
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
