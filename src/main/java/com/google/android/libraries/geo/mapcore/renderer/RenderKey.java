/*
 * Immutable pairing of a layer number with a translucency flag.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public final class RenderKey {
    public final int layer;
    public final boolean translucent;

    public RenderKey(int layer, boolean translucent) {
        this.layer = layer;
        this.translucent = translucent;
    }
}
