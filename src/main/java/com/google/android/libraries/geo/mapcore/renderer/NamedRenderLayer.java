/*
 * RenderLayer2 made from name, type id and order, with null second argument.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public final class NamedRenderLayer extends RenderLayer2 {

    public NamedRenderLayer(String name, int typeId, int displayOrder) {
        super(name, null, typeId, displayOrder);
    }
}
