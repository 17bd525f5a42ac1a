/*
 * Describes one level of an indoor building: its features, id, short name, ordinal, optional
 * bounds, and a settings object built from an origin point and a number. The origin and number are
 * not kept in fields of their own, and getOrigin reads the origin back out of settings.
 */
package com.google.android.libraries.navigation.internal.indoor

import com.google.android.libraries.geo.mapcore.api.model.LatLngPoint
import com.google.android.libraries.geo.mapcore.api.model.LevelBounds
import com.google.android.libraries.navigation.internal.xd.ao
import com.google.android.libraries.navigation.internal.xf.er
import com.google.android.libraries.navigation.internal.xf.ht
import java.util.Arrays

class Level2 /* constructor */

(origin: LatLngPoint, features: er, levelId: String, shortName: String, ordinal: Int, number: Int, levelBounds: LevelBounds?) {
    val features: er = features
    val levelId: String = levelId
    val shortName: String = shortName
    private val ordinal: Int = ordinal
    // origin and number live only inside this IdentifierCounter. They take part in equals and
    // hashCode through its own equals and hashCode.
    val settings: IdentifierCounter = IdentifierCounter(origin, number)
    private val bounds: LevelBounds? = levelBounds

    fun getOrigin(): LatLngPoint {
        return settings.origin
    }

    override fun equals(obj: Any?): Boolean {
        if (obj !is Level2) {
            return false
        }
        if (this === obj) {
            return true
        }
        val otherLevel: Level2 = obj
        // features are compared via ht.l and bounds via ao.a. Every other value uses ==, which
        // calls equals.
        return (((((ht.l(this.features, otherLevel.features)
                && this.levelId == otherLevel.levelId)
                && this.shortName == otherLevel.shortName)
                && this.ordinal == otherLevel.ordinal)
                && this.settings == otherLevel.settings)
                && ao.a(this.bounds, otherLevel.bounds))
    }

    // Hashes the same six values that equals compares.
    override fun hashCode(): Int {
        return Arrays.hashCode(
            arrayOf<Any?>(
                this.features,
                this.levelId,
                this.shortName,
                this.ordinal,
                this.settings,
                this.bounds
            )
        )
    }

    override fun toString(): String {
        // Prints only settings, not levelId or shortName.
        return "[Level: $settings]"
    }

    companion object {
        @JvmField
        val ORIGIN: LatLngPoint = LatLngPoint(0L, 0L)
    }
}
