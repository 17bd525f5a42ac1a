/*
 * Immutable wrapper passing one EGLContext between EglApi calls, unchecked.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import javax.microedition.khronos.egl.EGLContext;

final class EglContextHolder {
    public final EGLContext context;

    public EglContextHolder(EGLContext context) {
        this.context = context;
    }
}
