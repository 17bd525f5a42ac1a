/*
 * Reference-counts a binding to a shader program of one class, sharing a single program instance
 * per class through the render context's shaderPrograms map. The first acquire finds or
 * reflectively creates the program, builds it if it has no id yet, and sets up its locations while
 * it is briefly current; later acquires only raise the count. release lowers the count and drops
 * this binding's reference at zero, while the program stays cached in the map. applyUniforms sends
 * the state matrix only while a program is held.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import android.opengl.GLES20;

import com.google.common.base.Preconditions;

import java.util.HashMap;

public abstract class ProgramBinding {
    protected ShaderProgram program;
    protected final Class programClass;
    private int refCount;

    public void applyUniforms(GlRenderContext context, RenderEntity entity, FrameContext frame, float[] viewProjection, float[] projection, float[] stateMatrix) {
        if (this.program != null) {
            GlRenderContext.setMatrixUniform(this.program.matrixLocation, stateMatrix);
        }
    }

    public final void acquire(GlRenderContext glRenderContext) {
        // Only the step from 0 to 1 does setup: acquire, acquire, release, release loads the
        // program once and clears it once.
        if (++this.refCount == 1) {
            HashMap shaderPrograms = glRenderContext.shaderPrograms;
            Class cls = this.programClass;
            ShaderProgram shaderProgram = (ShaderProgram) shaderPrograms.get(cls);
            if (shaderProgram == null) {
                try {
                    // Needs an accessible no-argument constructor; on failure the error is logged
                    // and checkNotNull throws NullPointerException.
                    shaderProgram = (ShaderProgram) cls.newInstance();
                    shaderPrograms.put(cls, shaderProgram);
                } catch (InstantiationException | IllegalAccessException unused) {
                    android.util.Log.e("ProgramBinding", String.format("Failed to instantiate ShaderProgram class %s", cls));
                }
                Preconditions.checkNotNull(shaderProgram);
            }
            this.program = shaderProgram;
            // Id 0 marks a program never built, so a program shared by several bindings is
            // compiled only once.
            if (shaderProgram.programId == 0) {
                ShaderProgram shaderProgram2 = this.program;
                int createProgram = glRenderContext.createProgram(shaderProgram2.getVertexSource(), this.program.getFragmentSource(), this.program.getAttributeNames());
                shaderProgram2.programId = createProgram;
                int[] iArr = new int[1];
                iArr[0] = 0;
                // 35725 is GL_CURRENT_PROGRAM; the previous program is restored after setup.
                GLES20.glGetIntegerv(35725, iArr, 0);
                // The new program is made current for initLocations, then the saved id is restored
                // so the caller's GL program is unchanged.
                glRenderContext.useProgram(this.program.programId);
                this.program.initLocations(glRenderContext, this.program.programId);
                glRenderContext.useProgram(iArr[0]);
            }
        }
    }

    public final boolean isAcquired() {
        return this.refCount > 0;
    }

    public final void release() {
        int i = 0;
        if (this.refCount > 0) {
            i = 1;
        }
        // Releasing more times than acquiring throws IllegalStateException.
        Preconditions.checkState(i != 0);
        if (--this.refCount == 0) {
            this.program = null;
        }
    }

    public ProgramBinding(Class cls) {
        this.refCount = 0;
        this.programClass = cls;
    }
}
