/*
 * Declares an empty interface with no methods, usable as a type.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public interface RenderMarker {
}
