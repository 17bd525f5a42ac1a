/*
 * Abstract serializable width and height, whose factory builds an IntSize.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import java.io.Serializable;

public abstract class Dimensions implements Serializable {
    public static IntSize create(int width, int height) {
        return new IntSize(width, height);
    }

    public abstract int getHeight();
    public abstract int getWidth();

    /**
     * False when either side is zero or negative, e.g. width 0, height 10.
     */
    public final boolean isNonEmpty() {
        return this.getWidth() > 0 && this.getHeight() > 0;
    }
}
