/*
 * Gives each thread its own reusable IntBuffer, created on first access by constructing it with
 * 1024.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.navigation.internal.aeg.IntBuffer;

final class IntArrayThreadLocal extends ThreadLocal {
    public IntArrayThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return new IntBuffer(1024);
    }
}
