/*
 * Delivers a stored map layer to a listener. a(Object) casts its argument to rb.l_2 and, only when
 * the listener also implements rb.j_2, passes the layer to j_2.a.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.xd.az;

public final class LayerVisibilityUpdate implements az {
    public final com.google.android.libraries.navigation.internal.sn.l_2 layer;

    public LayerVisibilityUpdate(com.google.android.libraries.navigation.internal.sn.l_2 layer, boolean visible) {
        this.layer = layer;
    }

    @Override
    public final void a(Object obj) {
        // An argument that is not an rb.l_2 throws ClassCastException here. A null argument passes
        // the cast and fails the instanceof check, so nothing happens.
        com.google.android.libraries.navigation.internal.rb.l_2 listener = (com.google.android.libraries.navigation.internal.rb.l_2) obj;
        int marker = NavApiImpl.classInitMarker;
        if (listener instanceof com.google.android.libraries.navigation.internal.rb.j_2) {
            com.google.android.libraries.navigation.internal.sn.l_2 currentLayer = this.layer;
            ((com.google.android.libraries.navigation.internal.rb.j_2) listener).a(currentLayer);
        }
    }
}
