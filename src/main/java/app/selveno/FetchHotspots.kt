/*
 * Downloads the hotspot GeoJSON from the crash service, parses it and maps every feature to a
 * CrashHotspot.
 */
package app.selveno

import app.di2.Services
import com.google.maps.android.data.geojson.GeoJsonParser

class FetchHotspots {
    suspend operator fun invoke(): List<CrashHotspot> {
        val hotspots = Services
            .crashService
            .value
            .getHotspotCrashes()
        val features = GeoJsonParser(
            hotspots
        )
        // A single feature without the required properties makes the whole call throw, because
        // CrashHotspot's casts are strict.
        return features
            .features
            .map { CrashHotspot(it) }
    }
}
