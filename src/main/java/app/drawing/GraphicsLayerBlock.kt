/*
 * Applies a fixed set of layer properties to a layer scope: a density-scaled shadow elevation, the
 * outline shape, the clip flag and the two shadow colours.
 */
package app.drawing

import graphics.LayerScope
import graphics.MutableLayerScope
import graphics.OutlineShape

internal class GraphicsLayerBlock(
  private val elevation: Float,
  private val shape: OutlineShape,
  private val clip: Boolean,
  private val ambientShadowColor: Long,
  private val spotShadowColor: Long
) : Function1<LayerScope, Unit> {

  override fun invoke(block: LayerScope) {
    // The cast assumes every scope passed in is mutable; any other LayerScope throws
    // ClassCastException.
    val scope = block as MutableLayerScope
    // Elevation is multiplied by the scope's density, so an elevation of 4 at density 2.5 becomes
    // a shadow elevation of 10.
    scope.updateShadowElevation(scope.layerDensity.density * elevation)
    scope.updateShape(shape)
    // Flags the clip change in the mutated-fields mask only when the value differs
    if (scope.clip != clip) {
      scope.mutatedFields = scope.mutatedFields or 0x4000
      scope.clip = clip
    }
    scope.updateAmbientShadowColor(ambientShadowColor)
    scope.updateSpotShadowColor(spotShadowColor)
  }
}
