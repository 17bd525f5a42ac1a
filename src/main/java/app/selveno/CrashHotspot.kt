/*
 * Turns one GeoJSON feature into a crash hotspot with a point center, two radii parsed from string
 * properties and an optional name.
 */
package app.selveno

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.geojson.GeoJsonFeature

class CrashHotspot(
    feature: GeoJsonFeature
) {
    /**
     * This throws ClassCastException when the feature's geometry is not a point.
     */
    val center: LatLng =
        feature.geometry.geometryObject as LatLng
    /**
     * Construction fails when either radius property is absent or is not numeric text.
     */
    val collapseRadius: Double =
        (feature.getProperty("collapse_radius") as String).toDouble()
    val expandRadius: Double =
        (feature.getProperty("expand_radius") as String).toDouble()
    val name: String? = feature.getProperty("name") as String?
}
