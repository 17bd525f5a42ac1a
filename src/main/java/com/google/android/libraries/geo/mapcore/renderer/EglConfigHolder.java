/*
 * Immutable wrapper passing one EGLConfig between EglApi calls, unchecked.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import javax.microedition.khronos.egl.EGLConfig;

final class EglConfigHolder {
    public final EGLConfig config;

    public EglConfigHolder(EGLConfig config) {
        this.config = config;
    }
}
