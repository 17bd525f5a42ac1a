/*
 * Viewer counts and names for a sharing; the names may be null.
 */
package app.stream

data class Viewers(
    @JvmField val onlineViewerCount: Int,
    val totalViewerCount: Int,
    val viewerNames: List<Viewer>?
)
