/*
 * Builds, once in its static initializer, the sentinel holders for EGL's no-display, no-context
 * and no-surface values and one shared EglApiImpl. EglApiImpl returns these same instances for
 * EGL's no-value results, so callers can test them by identity.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConstants implements EglApiProvider {
    public static final EglDisplayHolder noDisplay;
    public static final EglContextHolder noContext;
    public static final EglSurfaceHolder noSurface;

    public final EglApi getEglApi() {
        return eglApi;
    }

    private static final EglApi eglApi;

    /**
     * A null holder throws IllegalArgumentException.
     */
    public static EGLDisplay unwrapDisplay(EglDisplayHolder eglDisplayHolder) {
        Preconditions.checkArgument(Objects.nonNull(eglDisplayHolder));
        return eglDisplayHolder.display;
    }

    static {
        noDisplay = new EglDisplayHolder(EGL10.EGL_NO_DISPLAY);

        noContext = new EglContextHolder(EGL10.EGL_NO_CONTEXT);

        noSurface = new EglSurfaceHolder(EGL10.EGL_NO_SURFACE);

        eglApi = new EglApiImpl();
    }
}
