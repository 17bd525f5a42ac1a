/*
 * Holds a map's runtime settings as a value object with equality, hashing and text over its
 * fields. The runtime type is fixed to 1 whatever the constructor gets, and the place-resolver
 * setting returns nothing, so neither takes part in equality.
 */
package com.google.android.libraries.navigation.internal.mapconfig

import com.google.android.libraries.navigation.internal.common.SurfaceConfig

/**
 * Runtime configuration of a map.
 */
internal class MapConfig(
    override val useSurfaceView: SurfaceConfig,
    runtimeType: Int,
    override val mapPipesConfig: CacheGate,
    private val forceHardwareAccelerated: Boolean,
    override val glMapThreadName: String
): MapConfigBase() {
    // The given runtime type is ignored; DEFAULT (1) is always stored.
    private val mapRuntimeType: Int = 1

    /**
     * Always 1, whatever runtimeType was passed to the constructor.
     */
    override fun mapRuntimeType(): Int = 1

    override fun usePlaceResolver() {}

    override fun forceHardwareAccelerated(): Boolean = forceHardwareAccelerated

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is MapConfigBase) {
            if (useSurfaceView == other.useSurfaceView) {
                // This call and the usePlaceResolver call below are made, but their results are
                // not compared, so neither decides equality.
                other.mapRuntimeType()
                if (mapPipesConfig == other.mapPipesConfig) {
                    other.usePlaceResolver()
                    if (forceHardwareAccelerated == other.forceHardwareAccelerated() &&
                        glMapThreadName == other.glMapThreadName
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The fixed 1 and 1237, which is the hash of false, fill the runtime-type and place-resolver
     * slots, so two configs that equals accepts always hash the same.
     */
    override fun hashCode(): Int =
        (((((useSurfaceView.hashCode() xor 1000003) * 1000003 xor 1) * 1000003 xor mapPipesConfig.hashCode()) *
            1000003 xor 1237) * 1000003 xor (if (forceHardwareAccelerated) 1231 else 1237)) * 1000003 xor
            glMapThreadName.hashCode()

    override fun toString(): String =
        "MapConfig{useSurfaceView=$useSurfaceView, mapRuntimeType=DEFAULT, mapPipesConfig=$mapPipesConfig, " +
            "usePlaceResolver=false, forceHardwareAccelerated=$forceHardwareAccelerated, " +
            "glMapThreadName=$glMapThreadName}"
}
