/*
 * Holds one fixed set of feature flags and tuning values for the map layer, and gives that set
 * value semantics. Each constructor argument is stored in a read-only override of
 * FeatureConfigSettings. equals, hashCode and toString each walk those values in the same order.
 * equals compares against any FeatureConfigSettings in three stages, and calls the other object's
 * onBeforeCompare and onAfterCompare hooks between the stages. hashCode and toString also include
 * two flags that are always false here. So a new setting needs a constructor argument and an
 * override, and it must be added to all three methods.
 */
package com.google.android.libraries.navigation.internal.config

import com.google.android.libraries.navigation.internal.enums.IntEnumUtil
import com.google.android.libraries.navigation.internal.xd.ap

/**
 * Each argument becomes the override of the same name below. extraSettings is an ap value that is
 * compared and hashed as a whole, at the end of equals and hashCode.
 */
class EnableFeatureConfigSettings(
    isOnlineThickTilesAtZ14Enabled: Boolean,
    isInterpolateStylesOnDemand: Boolean,
    glideMemoryCacheSize: Int,
    isAgmmForceViewportLogAfterLabeling: Boolean,
    isEnableBasemapPersonalization: Boolean,
    isEnableLocalRecommendations: Boolean,
    isEnableSignedOutLocalRecommendations: Boolean,
    isEnableEvcs: Boolean,
    isEnableBuildingHighlightMigration: Boolean,
    isEnableBusynessOverlay: Boolean,
    isEnableOffroadTileHashing: Boolean,
    isEnableAreaBusynessOverlay: Boolean,
    isEnableCrisisAmbientOverlay: Boolean,
    tileMode: Int,
    isEnableMapsWayfindingPipe: Boolean,
    isEnableTextureAtlasDoubleBuffering: Boolean,
    isEnableTexturedAreas: Boolean,
    isEnablePolygonAnnotations: Boolean,
    isEnableMeshAnnotations: Boolean,
    isEnableBasemapPhotos: Boolean,
    isEnableViewportAttentionLogging: Boolean,
    isEnableLabelingSteadyConsidersLabelingRequest: Boolean,
    isEnableCustomStyleTable: Boolean,
    isEnableDrivingNavigationPipeToggling: Boolean,
    isEnableDirectHttpResourceFetching: Boolean,
    isAgmmAreaStyleTextureShader: Boolean,
    isEnableBasemapMergePendingEntities: Boolean,
    pendingEntitiesUploadThresholdMs: Long,
    isEnableSharedSolidLineTexturePerTile: Boolean,
    glOneOffTransferBufferSizeThresholdBytes: Long,
    isAgmmEnableLoreRecForDrivingNavigation: Boolean,
    isEnableAqiHeatmap: Boolean,
    extraSettings: ap,
) : FeatureConfigSettings() {
    /**
     * Does nothing here. equals calls this hook on the object it is compared against, and only
     * after the first group of values has matched. A subclass that overrides it therefore sees the
     * call only for candidates that already agree on that group.
     */
    override fun onBeforeCompare() {}

    /**
     * Also a no-op here. equals calls it on the other object once the second group has matched,
     * just before extraSettings is compared.
     */
    override fun onAfterCompare() {}

    /**
     * None of these properties is reassigned after construction. equals, hashCode and toString
     * therefore always read the values passed to the constructor.
     */
    override val isEnableSignedOutLocalRecommendations: Boolean = isEnableSignedOutLocalRecommendations

    override val isEnableTextureAtlasDoubleBuffering: Boolean = isEnableTextureAtlasDoubleBuffering

    override val isEnableTexturedAreas: Boolean = isEnableTexturedAreas

    override val isEnableViewportAttentionLogging: Boolean = isEnableViewportAttentionLogging

    override val isInterpolateStylesOnDemand: Boolean = isInterpolateStylesOnDemand

    override val isOnlineThickTilesAtZ14Enabled: Boolean = isOnlineThickTilesAtZ14Enabled

    /**
     * Handled as an int enum. hashCode passes it through IntEnumUtil.hashOf and toString through
     * IntEnumUtil.enumToString, while equals compares the raw Int.
     */
    override val tileMode: Int = tileMode

    override val glideMemoryCacheSize: Int = glideMemoryCacheSize

    override val glOneOffTransferBufferSizeThresholdBytes: Long = glOneOffTransferBufferSizeThresholdBytes

    override val pendingEntitiesUploadThresholdMs: Long = pendingEntitiesUploadThresholdMs

    /**
     * Compared and hashed through ap's own equals and hashCode, after every other value.
     */
    override val extraSettings: ap = extraSettings

    override val isEnableAqiHeatmap: Boolean = isEnableAqiHeatmap

    override val isEnableSharedSolidLineTexturePerTile: Boolean = isEnableSharedSolidLineTexturePerTile

    override val isEnableCrisisAmbientOverlay: Boolean = isEnableCrisisAmbientOverlay

    override val isAgmmEnableLoreRecForDrivingNavigation: Boolean = isAgmmEnableLoreRecForDrivingNavigation

    override val isAgmmForceViewportLogAfterLabeling: Boolean = isAgmmForceViewportLogAfterLabeling

    override val isAgmmAreaStyleTextureShader: Boolean = isAgmmAreaStyleTextureShader

    override val isEnableAreaBusynessOverlay: Boolean = isEnableAreaBusynessOverlay

    override val isEnableBasemapMergePendingEntities: Boolean = isEnableBasemapMergePendingEntities

    override val isEnableBasemapPersonalization: Boolean = isEnableBasemapPersonalization

    override val isEnableBasemapPhotos: Boolean = isEnableBasemapPhotos

    override val isEnableBuildingHighlightMigration: Boolean = isEnableBuildingHighlightMigration

    override val isEnableBusynessOverlay: Boolean = isEnableBusynessOverlay

    override val isEnableCustomStyleTable: Boolean = isEnableCustomStyleTable

    override val isEnableDirectHttpResourceFetching: Boolean = isEnableDirectHttpResourceFetching

    override val isEnableDrivingNavigationPipeToggling: Boolean = isEnableDrivingNavigationPipeToggling

    override val isEnableEvcs: Boolean = isEnableEvcs

    override val isEnableLabelingSteadyConsidersLabelingRequest: Boolean = isEnableLabelingSteadyConsidersLabelingRequest

    override val isEnableLocalRecommendations: Boolean = isEnableLocalRecommendations

    override val isEnableMapsWayfindingPipe: Boolean = isEnableMapsWayfindingPipe

    override val isEnableMeshAnnotations: Boolean = isEnableMeshAnnotations

    override val isEnableOffroadTileHashing: Boolean = isEnableOffroadTileHashing

    override val isEnablePolygonAnnotations: Boolean = isEnablePolygonAnnotations

    override fun equals(other: Any?): Boolean {
        // Identity shortcut, so comparing an object with itself never runs either hook.
        if (other === this) {
            return true
        }
        // Accepts any FeatureConfigSettings, not only this class. A different subclass reporting
        // the same values through its getters compares equal.
        if (other !is FeatureConfigSettings) {
            return false
        }
        val otherSettings = other
        // First stage covers the first thirteen constructor values. && short-circuits, so the
        // first mismatch ends the comparison before either hook runs.
        if (isOnlineThickTilesAtZ14Enabled == otherSettings.isOnlineThickTilesAtZ14Enabled
                && isInterpolateStylesOnDemand == otherSettings.isInterpolateStylesOnDemand
                && glideMemoryCacheSize == otherSettings.glideMemoryCacheSize
                && isAgmmForceViewportLogAfterLabeling == otherSettings.isAgmmForceViewportLogAfterLabeling
                && isEnableBasemapPersonalization == otherSettings.isEnableBasemapPersonalization
                && isEnableLocalRecommendations == otherSettings.isEnableLocalRecommendations
                && isEnableSignedOutLocalRecommendations == otherSettings.isEnableSignedOutLocalRecommendations
                && isEnableEvcs == otherSettings.isEnableEvcs
                && isEnableBuildingHighlightMigration == otherSettings.isEnableBuildingHighlightMigration
                && isEnableBusynessOverlay == otherSettings.isEnableBusynessOverlay
                && isEnableOffroadTileHashing == otherSettings.isEnableOffroadTileHashing
                && isEnableAreaBusynessOverlay == otherSettings.isEnableAreaBusynessOverlay
                && isEnableCrisisAmbientOverlay == otherSettings.isEnableCrisisAmbientOverlay) {
            // Runs on other, not on this, and only when stage one matched. The order matters to
            // any subclass that overrides the hook, because it runs before tileMode and the later
            // values are read.
            otherSettings.onBeforeCompare()
            // Second stage runs from tileMode through isEnableAqiHeatmap, including both Long
            // thresholds, which are compared by value.
            if (tileMode == otherSettings.tileMode
                    && isEnableMapsWayfindingPipe == otherSettings.isEnableMapsWayfindingPipe
                    && isEnableTextureAtlasDoubleBuffering == otherSettings.isEnableTextureAtlasDoubleBuffering
                    && isEnableTexturedAreas == otherSettings.isEnableTexturedAreas
                    && isEnablePolygonAnnotations == otherSettings.isEnablePolygonAnnotations
                    && isEnableMeshAnnotations == otherSettings.isEnableMeshAnnotations
                    && isEnableBasemapPhotos == otherSettings.isEnableBasemapPhotos
                    && isEnableViewportAttentionLogging == otherSettings.isEnableViewportAttentionLogging
                    && isEnableLabelingSteadyConsidersLabelingRequest == otherSettings.isEnableLabelingSteadyConsidersLabelingRequest
                    && isEnableCustomStyleTable == otherSettings.isEnableCustomStyleTable
                    && isEnableDrivingNavigationPipeToggling == otherSettings.isEnableDrivingNavigationPipeToggling
                    && isEnableDirectHttpResourceFetching == otherSettings.isEnableDirectHttpResourceFetching
                    && isAgmmAreaStyleTextureShader == otherSettings.isAgmmAreaStyleTextureShader
                    && isEnableBasemapMergePendingEntities == otherSettings.isEnableBasemapMergePendingEntities
                    && pendingEntitiesUploadThresholdMs == otherSettings.pendingEntitiesUploadThresholdMs
                    && isEnableSharedSolidLineTexturePerTile == otherSettings.isEnableSharedSolidLineTexturePerTile
                    && glOneOffTransferBufferSizeThresholdBytes == otherSettings.glOneOffTransferBufferSizeThresholdBytes
                    && isAgmmEnableLoreRecForDrivingNavigation == otherSettings.isAgmmEnableLoreRecForDrivingNavigation
                    && isEnableAqiHeatmap == otherSettings.isEnableAqiHeatmap) {
                // Called on other only after stage two matched, and before extraSettings is
                // compared.
                otherSettings.onAfterCompare()
                // == on extraSettings calls ap's equals. true comes back only when all three
                // stages matched.
                if (extraSettings == otherSettings.extraSettings) {
                    return true
                }
            }
        }
        // Reached on a type mismatch or on the first differing value in any stage.
        return false
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by this constant and xors in the next field. Int
        // overflow wraps silently, and the result is still deterministic for equal inputs.
        val multiplier = 1_000_003
        // Seeds the chain with the first flag, using 1231 for true and 1237 for false, the same
        // values as Boolean.hashCode. Example: true gives 1231 xor 1000003 = 1001100.
        var hashCode = (if (isOnlineThickTilesAtZ14Enabled) 1231 else 1237) xor multiplier
        hashCode = hashCode * multiplier xor (if (isInterpolateStylesOnDemand) 1231 else 1237)
        // Int values are xored in unchanged.
        hashCode = hashCode * multiplier xor glideMemoryCacheSize
        hashCode = hashCode * multiplier xor (if (isAgmmForceViewportLogAfterLabeling) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableBasemapPersonalization) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableLocalRecommendations) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableSignedOutLocalRecommendations) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableEvcs) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableBuildingHighlightMigration) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableBusynessOverlay) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableOffroadTileHashing) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableAreaBusynessOverlay) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableCrisisAmbientOverlay) 1231 else 1237)
        // enableNavAmbientConfigSet is always false
        hashCode = hashCode * multiplier xor 1237
        // tileMode goes through IntEnumUtil.hashOf, unlike glideMemoryCacheSize, which is used
        // raw. The constant 1237 step just above always contributes the same value. Removing it
        // would still change every resulting hash, because every later field would be multiplied
        // one time fewer.
        hashCode = hashCode * multiplier xor IntEnumUtil.hashOf(tileMode)
        hashCode = hashCode * multiplier xor (if (isEnableMapsWayfindingPipe) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableTextureAtlasDoubleBuffering) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableTexturedAreas) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnablePolygonAnnotations) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableMeshAnnotations) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableBasemapPhotos) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableViewportAttentionLogging) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableLabelingSteadyConsidersLabelingRequest) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableCustomStyleTable) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableDrivingNavigationPipeToggling) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableDirectHttpResourceFetching) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isAgmmAreaStyleTextureShader) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableBasemapMergePendingEntities) 1231 else 1237)
        // The Long is folded into an Int by xoring its high and low 32 bits, as Long.hashCode
        // does. Example: 0x1_0000_0002 ushr 32 is 1, and (0x1_0000_0002 xor 1).toInt() is 3.
        hashCode = hashCode * multiplier xor (pendingEntitiesUploadThresholdMs xor (pendingEntitiesUploadThresholdMs ushr 32)).toInt()
        hashCode = hashCode * multiplier xor (if (isEnableSharedSolidLineTexturePerTile) 1231 else 1237)
        // Same folding for the byte threshold.
        hashCode = hashCode * multiplier xor (glOneOffTransferBufferSizeThresholdBytes xor (glOneOffTransferBufferSizeThresholdBytes ushr 32)).toInt()
        hashCode = hashCode * multiplier xor (if (isAgmmEnableLoreRecForDrivingNavigation) 1231 else 1237)
        hashCode = hashCode * multiplier xor (if (isEnableAqiHeatmap) 1231 else 1237)
        // pauseLabelerOnRendererPause is always false
        hashCode = hashCode * multiplier xor 1237
        // extraSettings.hashCode() is mixed in last, after the second constant-false step. This
        // matches equals, which also compares it last.
        return hashCode * multiplier xor extraSettings.hashCode()
    }

    override fun toString(): String {
        // enumToString returns String?, so a null result is printed as the text null by the
        // concatenation below.
        val tileModeString: String? = IntEnumUtil.enumToString(tileMode)
        // Keys mostly drop the is prefix. tileMode is printed under the key
        // basemapPhotosInRouteOverview and extraSettings under buildingFogTileDistance. The two
        // fixed flags appear as literal false.
        return ("EnableFeatureConfigSettings{onlineThickTilesAtZ14Enabled="
                + isOnlineThickTilesAtZ14Enabled
                + ", interpolateStylesOnDemand="
                + isInterpolateStylesOnDemand
                + ", glideMemoryCacheSize="
                + glideMemoryCacheSize
                + ", agmmForceViewportLogAfterLabeling="
                + isAgmmForceViewportLogAfterLabeling
                + ", enableBasemapPersonalization="
                + isEnableBasemapPersonalization
                + ", enableLocalRecommendations="
                + isEnableLocalRecommendations
                + ", enableSignedOutLocalRecommendations="
                + isEnableSignedOutLocalRecommendations
                + ", enableEvcs="
                + isEnableEvcs
                + ", enableBuildingHighlightMigration="
                + isEnableBuildingHighlightMigration
                + ", enableBusynessOverlay="
                + isEnableBusynessOverlay
                + ", enableOffroadTileHashing="
                + isEnableOffroadTileHashing
                + ", enableAreaBusynessOverlay="
                + isEnableAreaBusynessOverlay
                + ", enableCrisisAmbientOverlay="
                + isEnableCrisisAmbientOverlay
                + ", enableNavAmbientConfigSet=false"
                + ", basemapPhotosInRouteOverview="
                + tileModeString
                + ", enableMapsWayfindingPipe="
                + isEnableMapsWayfindingPipe
                + ", enableTextureAtlasDoubleBuffering="
                + isEnableTextureAtlasDoubleBuffering
                + ", enableTexturedAreas="
                + isEnableTexturedAreas
                + ", enablePolygonAnnotations="
                + isEnablePolygonAnnotations
                + ", enableMeshAnnotations="
                + isEnableMeshAnnotations
                + ", enableBasemapPhotos="
                + isEnableBasemapPhotos
                + ", enableViewportAttentionLogging="
                + isEnableViewportAttentionLogging
                + ", enableLabelingSteadyConsidersLabelingRequest="
                + isEnableLabelingSteadyConsidersLabelingRequest
                + ", enableCustomStyleTable="
                + isEnableCustomStyleTable
                + ", enableDrivingNavigationPipeToggling="
                + isEnableDrivingNavigationPipeToggling
                + ", enableDirectHttpResourceFetching="
                + isEnableDirectHttpResourceFetching
                + ", enableAgmmAreaStyleTextureShader="
                + isAgmmAreaStyleTextureShader
                + ", enableBasemapMergePendingEntities="
                + isEnableBasemapMergePendingEntities
                + ", pendingEntitiesUploadThresholdMs="
                + pendingEntitiesUploadThresholdMs
                + ", enableSharedSolidLineTexturePerTile="
                + isEnableSharedSolidLineTexturePerTile
                + ", glOneOffTransferBufferSizeThresholdBytes="
                + glOneOffTransferBufferSizeThresholdBytes
                + ", agmmEnableLoreRecForDrivingNavigation="
                + isAgmmEnableLoreRecForDrivingNavigation
                + ", enableAqiHeatmap="
                + isEnableAqiHeatmap
                + ", pauseLabelerOnRendererPause="
                + false
                + ", buildingFogTileDistance="
                + extraSettings
                + "}")
    }
}
