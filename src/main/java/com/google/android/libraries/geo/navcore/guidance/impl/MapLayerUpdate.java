/*
 * Carries a layer, an int mode and a visibility flag captured at construction. It forwards all
 * three to aj on any listener that implements rb.v_2 and leaves other listeners untouched.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.xd.az;

public final class MapLayerUpdate implements az {
    public final com.google.android.libraries.navigation.internal.sn.l_2 layer;
    public final int mode;
    public final boolean visible;

    public MapLayerUpdate(com.google.android.libraries.navigation.internal.sn.l_2 layer, int mode, boolean visible) {
        this.layer = layer;
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public final void a(Object obj) {
        // An argument of the wrong type throws ClassCastException, and a null listener is skipped
        // by the instanceof test.
        com.google.android.libraries.navigation.internal.rb.l_2 listener = (com.google.android.libraries.navigation.internal.rb.l_2) obj;
        int marker = NavApiImpl.classInitMarker;
        if (listener instanceof com.google.android.libraries.navigation.internal.rb.v_2) {
            com.google.android.libraries.navigation.internal.sn.l_2 currentLayer = this.layer;
            ((com.google.android.libraries.navigation.internal.rb.v_2) listener).aj(currentLayer, this.mode, this.visible);
        }
    }
}
