/*
 * Contract for a collection of render entities that can be added, removed, updated, reset and
 * drained.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import java.util.ArrayList;

public interface RenderBin {
    ArrayList drainDone(GlRenderContext context);

    void add(RenderEntity entity);

    void onEntityChanged(RenderEntity entity);

    void resetAll();

    void updateAll(long millis);

    boolean remove(RenderEntity entity);
}
