/*
 * Draws one map tile, addressed by x, y and zoom, as a four-vertex strip using the program, vertex
 * buffer and matrix scratch array of its parent node's RenderBatch. Tile entities next to each
 * other in a bin share GL setup: the first of a run binds the program, blend, depth, offset and
 * buffer, and the last disables the attribute and restores state, so the neighbour arguments
 * decide setup and teardown. A visible tile sets the stencil function with its sort key as
 * reference and draws with a matrix that scales the strip to the tile's world size and moves it
 * relative to the viewport centre. It is always one-shot and ready, and counts holds.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import android.opengl.GLES20;

import com.google.android.libraries.navigation.internal.math.MatrixOps;

public final class TileRenderEntity implements com.google.android.libraries.geo.mapcore.renderer.RenderEntity {
    private final RenderNode parent;
    private final int tileX;
    private final int tileY;
    private final int zoom;
    private final LayerStyle layer;
    /**
     * Stencil reference value from RenderBatch.computeSortKey, fixed at construction.
     */
    private final int sortKey;
    /**
     * Starts false; a hidden tile still runs setup and teardown but skips its draw.
     */
    private boolean visible;
    /**
     * Raised by hold and lowered by releaseHold; isHeld is true only while positive.
     */
    private int holdCount;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Always true, so SortedRenderBin.drainDone keeps this entity and adds a hold.
     */
    public boolean isOneShot() {
        return true;
    }

    public RenderPass getLayerType() {
        return this.layer.getRenderPass();
    }

    public RenderState getRenderState() {
        return RenderState.DEFAULT;
    }

    /**
     * Every tile returns the same static key with all coordinates at Integer.MIN_VALUE.
     */
    public Point3 getSortKey() {
        return minKey;
    }

    public void draw(RenderEntity previous, RenderEntity next, FrameContext frame) {
        RenderBatch batch = this.parent.batch;
        // With no batch on the parent, nothing is drawn and no GL state is touched.
        if (batch != null) {
            boolean previousIsTile = previous instanceof TileRenderEntity;
            GlRenderContext context = batch.context;
            // Only the first tile in a run sets GL state; later tiles reuse it, so changes here
            // must suit the whole run.
            if (!previousIsTile) {
                context.useProgram(batch.program);
                context.setBlendFunc(0, 1);
                context.setDepthFunc(519);
                context.setPolygonOffset(0.0F, 0.0F);
                context.bindBuffer(batch.vertexBuffer);
                context.enableAttribArray(0);

                // Disables every attribute array from 1 up to vertexAttribCount, leaving only
                // array 0 enabled.
                int attribCount = RegisterAddress.getInstance().vertexAttribCount;
                for (int i = 1; i < attribCount; ++i) {
                    context.disableAttribArray(i);
                }

                // Attribute 0 reads two tightly packed GL_FLOAT values per vertex from offset 0 of
                // the bound buffer.
                GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, 0);
            }

            if (this.visible) {
                context.setStencilFunc(519, this.sortKey, 248, true);
                ViewportParams viewport = (ViewportParams) frame.viewportParams.get();
                CameraView cameraView = (CameraView) FrameContext.cameraView.get();
                com.google.android.libraries.geo.mapcore.api.model.IntPoint centerPx = cameraView.point;
                // When isInView reports false, centerPx, the shared cameraView.point, is
                // overwritten with the viewport centre before use.
                boolean inView = FrameContext.isInView(viewport.width / 2.0F, viewport.height / 2.0F, viewport.centerX, viewport.centerY, viewport.tilt, viewport.bearing, viewport.zoom, viewport.projection, centerPx, cameraView.scratch);
                int centerY = viewport.centerY;
                int centerX = viewport.centerX;
                if (!inView) {
                    centerPx.set(centerX, centerY);
                }

                // Tile edge length in world units; the world spans 2^30 units centred on 0.
                int width = 1073741824 >> this.zoom;
                // Left edge in world x; e.g. zoom 2 gives width 268435456, so tileX 1 gives
                // 268435456 - 536870912 = -268435456.
                int left = this.tileX * width - 536870912;
                // Half the tile width, e.g. 134217728 at zoom 2.
                int right = width >> 1;
                // World y of the edge at row tileY + 1; zoom 2, tileY 0 gives -268435456.
                int top = (this.tileY + 1) * width - 536870912;
                int cx = centerPx.x;
                int offsetX = cx - centerX;
                // Distance from the camera x to the tile's horizontal centre, before
                // IntPoint.wrapX.
                int tileCenterDx = left + right - cx;
                int offsetY = -top - centerY;
                // Every world-unit quantity below is multiplied by worldScale.
                float depth = viewport.worldScale;
                float scale = width * depth;
                float[] mm = batch.matrix;
                // In OpenGL's column-major order the diagonal scales x, y and z, and elements 12
                // and 13 hold the x and y translation.
                mm[0] = scale;
                mm[1] = 0.0F;
                mm[2] = 0.0F;
                mm[3] = 0.0F;
                mm[4] = 0.0F;
                mm[5] = scale;
                mm[6] = 0.0F;
                mm[7] = 0.0F;
                mm[8] = 0.0F;
                mm[9] = 0.0F;
                mm[10] = scale;
                mm[11] = 0.0F;
                // Without wrapping this reduces to (left - centerX) * worldScale, since cx and
                // right cancel: offsetX - right + left + right - cx = left - centerX.
                mm[12] = (offsetX - right + com.google.android.libraries.geo.mapcore.api.model.IntPoint.wrapX(tileCenterDx)) * depth;
                // That is (-top - centerY) * worldScale, flipping the edge y before offsetting.
                mm[13] = offsetY * depth;
                mm[14] = 0.0F;
                mm[15] = 1.0F;
                // The product with the view matrix is written back into the same scratch array.
                MatrixOps.multiply(mm, viewport.viewMatrix, mm);
                GlRenderContext.setMatrixUniform(batch.matrixLocation, mm);
                // GL_TRIANGLE_STRIP of four vertices starting at vertex 0.
                GLES20.glDrawArrays(5, 0, 4);
            }

            // The last tile of a run undoes setup; a tile followed by another tile leaves state
            // bound for it.
            if (!(next instanceof TileRenderEntity)) {
                context.disableAttribArray(0);
                context.restoreState();
            }
        }
    }

    public boolean isHeld() {
        return this.holdCount > 0;
    }

    public boolean isReady() {
        return true;
    }

    /**
     * Always throws NullPointerException.
     */
    public RenderLayer2 getChild(int i) {
        throw null;
    }

    public void update(long millis) {
    }

    public RenderMarker2 getGroup() {
        return null;
    }

    public void prepareSort() {
    }

    public int getZoom() {
        return this.zoom;
    }

    public void hold(GlRenderContext glRenderContext) {
        ++this.holdCount;
    }

    public void releaseHold(boolean cancel) {
        --this.holdCount;
    }

    public LayerStyle getStyle() {
        return this.layer;
    }

    public TileRenderEntity(RenderNode renderNode, int tileX, int tileY, int zoom, LayerStyle layer) {
        this.holdCount = 0;
        this.visible = false;
        this.parent = renderNode;
        this.tileX = tileX;
        this.tileY = tileY;
        this.zoom = zoom;
        this.layer = layer;
        // Computed once, as tile x, y and zoom are final.
        this.sortKey = RenderBatch.computeSortKey(tileX, tileY, zoom);
    }

    static {
        minKey = new Point3(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private static final Point3 minKey;
}
