/*
 * Pairs a layer with di.o_2 options fixed at construction and hands both to m on a listener that
 * implements rb.o_2. For other listener types it does nothing.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.xd.az;

public final class OverlayUpdate implements az {
    public final com.google.android.libraries.navigation.internal.sn.l_2 layer;
    /**
     * Passed unchanged on every a() call, so one OverlayUpdate hands the same options reference to
     * each listener it reaches.
     */
    public final com.google.android.libraries.navigation.internal.di.o_2 options;

    public OverlayUpdate(com.google.android.libraries.navigation.internal.sn.l_2 layer,
            com.google.android.libraries.navigation.internal.di.o_2 options) {
        this.layer = layer;
        this.options = options;
    }

    @Override
    public final void a(Object obj) {
        // As in the other updates, a wrongly typed argument throws ClassCastException, and null is
        // skipped by the instanceof check.
        com.google.android.libraries.navigation.internal.rb.l_2 listener = (com.google.android.libraries.navigation.internal.rb.l_2) obj;
        int marker = NavApiImpl.classInitMarker;
        if (listener instanceof com.google.android.libraries.navigation.internal.rb.o_2) {
            com.google.android.libraries.navigation.internal.sn.l_2 currentLayer = this.layer;
            ((com.google.android.libraries.navigation.internal.rb.o_2) listener).m(currentLayer, this.options);
        }
    }
}
