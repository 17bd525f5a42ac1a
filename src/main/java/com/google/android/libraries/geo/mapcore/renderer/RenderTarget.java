/*
 * Holds a target's size and RGBA clear colour in volatile fields that are replaced whole, never
 * edited.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public class RenderTarget {
    protected volatile float[] clearColor;
    protected volatile Dimensions size;

    /**
     * Clear colour starts opaque black.
     */
    public RenderTarget(int width, int height) {
        this.size = new IntSize(0, 0);
        this.clearColor = new float[4];
        this.size = new IntSize(width, height);
        this.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Casts size to IntSize, so any other Dimensions would throw.
     */
    public final int getHeight() {
        return ((IntSize) this.size).height;
    }

    public final int getWidth() {
        return ((IntSize) this.size).width;
    }

    public final void setClearColor(float r, float g, float b, float a) {
        this.clearColor = new float[]{r, g, b, a};
    }
}
