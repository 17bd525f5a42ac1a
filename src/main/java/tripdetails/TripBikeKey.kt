/*
 * Derives a key for a trip's bike as the asset URL built from the bike model's SKU, computed once
 * when the object is constructed.
 */
package tripdetails

import app.core.AppContext
import app.assets.AssetReference
import app.assets.AssetUrls
import bike.cowboy.app.R
import app.trip.TripBike

class TripBikeKey(tripBike: TripBike) {
    val tripKey: String =
        tripBike.run {
            val description = model.description
            val nickname = this.nickname ?: AppContext.get().getString(R.string.my_bike)
            val sku = model.sku
            AssetUrls.buildAssetUrl(
                AssetReference.SkuAsset(sku),
            )
        }
}
