/*
 * Adapts the EGL10 binding from EGLContext.getEGL() to the holder types: each method unwraps its
 * holder arguments, calls EGL, and wraps any native result in a holder. EGL's no-value results
 * (EGL_NO_CONTEXT, EGL_NO_SURFACE, EGL_NO_DISPLAY) map to the shared sentinels in EglConstants
 * rather than new holders, so callers detect failure by comparing identity with noContext,
 * noSurface or noDisplay. Displays are unwrapped through EglConstants.unwrapDisplay, which rejects
 * a null holder; a null config, context or surface holder fails with NullPointerException on field
 * access instead. EGL itself requires initialize on a display before configs, contexts or surfaces
 * are made on it.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import com.google.common.base.Preconditions;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

final class EglApiImpl implements EglApi {
    /**
     * EGL10 binding fetched once in the constructor; every method delegates to it.
     */
    private final EGL10 egl;

    /**
     * Returns EGL's last error code for the calling thread.
     */
    public final int getError() {
        return this.egl.eglGetError();
    }

    /**
     * Pass noContext as shareContext to share nothing, since it wraps EGL_NO_CONTEXT; a failed
     * create returns the noContext sentinel.
     */
    public final EglContextHolder createContext(EglDisplayHolder display, EglConfigHolder config, EglContextHolder shareContext, int[] attributes) {
        EGLDisplay eglDisplay = com.google.android.libraries.geo.mapcore.renderer.EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);

        EGLConfig eglConfig = config.config;
        Preconditions.checkArgument(true);

        EGLContext eglShareContext = shareContext.context;

        EGLContext eglContext = this.egl.eglCreateContext(eglDisplay, eglConfig, eglShareContext, attributes);
        if (eglContext == EGL10.EGL_NO_CONTEXT) {
            return com.google.android.libraries.geo.mapcore.renderer.EglConstants.noContext;
        } else {
            return new EglContextHolder(eglContext);
        }
    }

    /**
     * Builds a new holder on each call, so two calls give distinct holders for one context; with
     * nothing current it returns the noContext sentinel.
     */
    public final EglContextHolder getCurrentContext() {
        EGLContext currentContext = this.egl.eglGetCurrentContext();
        if (currentContext == EGL10.EGL_NO_CONTEXT) {
            return com.google.android.libraries.geo.mapcore.renderer.EglConstants.noContext;
        } else {
            return new EglContextHolder(currentContext);
        }
    }

    public final EglContextHolder noContext() {
        return EglConstants.noContext;
    }

    public final EglDisplayHolder noDisplay() {
        return EglConstants.noDisplay;
    }

    /**
     * nativeSurface goes straight to EGL; a failed create returns the noSurface sentinel.
     */
    public final EglSurfaceHolder createWindowSurface(EglDisplayHolder display, EglConfigHolder config, Object nativeSurface, int[] attributes) {
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);
        EGLConfig eglConfig = config.config;
        EGLSurface eglSurface = this.egl.eglCreateWindowSurface(eglDisplay, eglConfig, nativeSurface, attributes);
        if (eglSurface == EGL10.EGL_NO_SURFACE) {
            return com.google.android.libraries.geo.mapcore.renderer.EglConstants.noSurface;
        } else {
            return new EglSurfaceHolder(eglSurface);
        }
    }

    public final EglSurfaceHolder noSurface() {
        return EglConstants.noSurface;
    }

    /**
     * Returns EGL's success flag; the holder is left as it was.
     */
    public final boolean destroyContext(EglDisplayHolder display, EglContextHolder context) {
        EGLDisplay eglDisplay = com.google.android.libraries.geo.mapcore.renderer.EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);
        EGLContext eglContext = context.context;
        return this.egl.eglDestroyContext(eglDisplay, eglContext);
    }

    /**
     * EGL writes the major and minor version into nativeVersion.
     */
    public final boolean initialize(EglDisplayHolder display, int[] nativeVersion) {
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);
        return this.egl.eglInitialize(eglDisplay, nativeVersion);
    }

    /**
     * Binds ctx with the draw and read surfaces on the calling thread; noSurface and noContext
     * together release the current binding.
     */
    public final boolean makeCurrent(EglDisplayHolder display, EglSurfaceHolder writeSurface, EglSurfaceHolder readSurface, EglContextHolder ctx) {
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);
        EGLSurface eglDrawSurface = writeSurface.surface;
        Preconditions.checkArgument(true);
        EGLSurface eglReadSurface = readSurface.surface;
        Preconditions.checkArgument(true);
        EGLContext eglContext = ctx.context;
        return this.egl.eglMakeCurrent(eglDisplay, eglDrawSurface, eglReadSurface, eglContext);
    }

    public final boolean swapBuffers(EglDisplayHolder display, EglSurfaceHolder writeSurface) {
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);
        EGLSurface eglSurface = writeSurface.surface;
        return this.egl.eglSwapBuffers(eglDisplay, eglSurface);
    }

    /**
     * Requests at most one matching config; numConfig[0] gets the match count and out needs at
     * least one slot. The boolean from eglChooseConfig is dropped, so callers check numConfig
     * before trusting out[0].
     */
    public final void chooseConfigs(EglDisplayHolder display, int[] chooseAttributes, EglConfigHolder[] out, int[] numConfig) {
        EGLConfig[] cOut = new EGLConfig[1];
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);

        this.egl.eglChooseConfig(eglDisplay, chooseAttributes, cOut, 1, numConfig);

        // Runs once, for index 0, matching the one-slot request.
        for (int i = 0; i <= 0; ++i) {
            EGLConfig outConfig = cOut[i];
            out[i] = new EglConfigHolder(outConfig);
        }
    }

    public final void destroySurface(EglDisplayHolder display, EglSurfaceHolder readSurface) {
        EGLDisplay eglDisplay = com.google.android.libraries.geo.mapcore.renderer.EglConstants.unwrapDisplay(display);
        Preconditions.checkArgument(true);
        EGLSurface eglSurface = readSurface.surface;
        this.egl.eglDestroySurface(eglDisplay, eglSurface);
    }

    /**
     * A null native display asks EGL10 for the default display; failure maps to the noDisplay
     * sentinel.
     */
    public final EglDisplayHolder getDisplay() {
        EGLDisplay defaultDisplay = this.egl.eglGetDisplay(null);
        if (defaultDisplay == EGL10.EGL_NO_DISPLAY) {
            return EglConstants.noDisplay;
        }
        return new EglDisplayHolder(defaultDisplay);
    }

    /**
     * The result of eglTerminate is dropped.
     */
    public final void terminate(EglDisplayHolder display) {
        EGLDisplay eglDisplay = EglConstants.unwrapDisplay(display);
        this.egl.eglTerminate(eglDisplay);
    }

    public EglApiImpl() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        this.egl = egl10;
    }
}
