/*
 * Maps a possibly null BikeRenderer to its model and returns null for null input; MODEL_MAPPER is
 * a shared instance.
 */
package app.jalbevik.confirm

import bike.cowboy.app.features.bike.BikeRenderer

class BikeRendererToModel : Function1<BikeRenderer?, Any?> {
  override fun invoke(bikeRenderer: BikeRenderer?): Any? {
    return if (bikeRenderer != null) bikeRenderer.model else null
  }

  companion object {
    @JvmField
    val MODEL_MAPPER = BikeRendererToModel()
  }
}
