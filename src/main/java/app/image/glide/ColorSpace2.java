/*
 * Two color spaces an image can target: sRGB or Display P3.
 */
package app.image.glide;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3
}
