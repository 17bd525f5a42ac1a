/*
 * Base for a GL program that supplies its shader sources, attribute names and location setup;
 * programId 0 marks it unbuilt and matrixLocation starts at -1.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public abstract class ShaderProgram {
    protected int programId;
    protected int matrixLocation;

    public abstract String getFragmentSource();

    public abstract String getVertexSource();

    public abstract void initLocations(GlRenderContext context, int programId);

    public abstract String[] getAttributeNames();

    public ShaderProgram() {
        this.programId = 0;
        this.matrixLocation = -1;
    }
}
