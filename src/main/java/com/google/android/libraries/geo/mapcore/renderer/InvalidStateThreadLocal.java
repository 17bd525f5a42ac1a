/*
 * Thread-local whose value on each thread starts as RenderStateMarker.INVALID until that thread
 * sets another.
 */
package com.google.android.libraries.geo.mapcore.renderer;

final class InvalidStateThreadLocal extends ThreadLocal {
    public InvalidStateThreadLocal() {
    }

    public final Object initialValue() {
        return com.google.android.libraries.geo.mapcore.renderer.RenderStateMarker.INVALID;
    }
}
