package app.selveno

import app.di2.Services

class FetchHotspots {
    suspend operator fun invoke(): List<CrashHotspot> {
        val hotspots = Services
            .crashService
            .value
            .getHotspotCrashes()
        // Each parsed feature becomes one CrashHotspot, and a malformed radius throws here.
        val features = Mi.h_2(
            hotspots
        )
        return features
            .a
            .map { CrashHotspot(it) }
    }
}
