/*
 * Maps a bike renderer to its bike's position, giving null when the renderer or its bike is null.
 */
package app.jalbevik.state

import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.business.models.Position

object BikePositionLookup : (BikeRenderer?) -> Position? {

    override fun invoke(renderer: BikeRenderer?): Position? {
        return renderer?.bike?.position
    }
}
