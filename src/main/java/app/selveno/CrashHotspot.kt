package app.selveno

import com.google.android.gms.maps.model.LatLng

class CrashHotspot(
    feature: Mi.a_2
) {
    val center: LatLng =
        feature.c.b() as LatLng
    /**
     * A missing or non-numeric radius string throws while the hotspot is being constructed.
     */
    val collapseRadius: Double =
        (feature.b["collapse_radius"] as String).toDouble()
    val expandRadius: Double =
        (feature.b["expand_radius"] as String).toDouble()
    val name: String? = feature.b["name"] as String?
}
