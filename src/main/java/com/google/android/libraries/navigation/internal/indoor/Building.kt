/*
 * Models an indoor building: its location, its levels with a selected index, an enabled flag, an
 * optional outline and an optional parent. Levels are looked up by index with a range check that
 * returns null instead of throwing. Equality and hashing cover five values and leave parent out.
 */
package com.google.android.libraries.navigation.internal.indoor

import com.google.android.libraries.geo.mapcore.api.model.BuildingOutline
import com.google.android.libraries.geo.mapcore.api.model.LatLngPoint
import com.google.android.libraries.navigation.internal.xd.ao
import com.google.android.libraries.navigation.internal.xf.er
import com.google.android.libraries.navigation.internal.xf.ls
import java.util.Arrays

class Building(
    val location: LatLngPoint,
    val levels: er,
    val selectedLevelIndex: Int,
    enabled: Boolean,
    outline: BuildingOutline?,
    parent: Building?,
) {
    val outline: BuildingOutline? = outline
    val enabled: Boolean = enabled
    val parent: Building? = parent

    fun getSelectedLevel(): Level2? {
        return getLevel(selectedLevelIndex)
    }

    fun getLevel(i: Int): Level2? {
        // Valid indexes run from 0 to (levels as ls).c minus one. For example, with c equal to 3,
        // both -1 and 3 return null. The cast throws ClassCastException if levels is not an ls.
        if (i < 0 || i >= (levels as ls).c) {
            return null
        }
        // Each element is cast to Level2?, so a non-null element of another type throws
        // ClassCastException.
        return levels[i] as Level2?
    }

    /**
     * parent is not compared, so two buildings that differ only in parent are equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is Building) {
            return false
        }
        if (this === obj) {
            return true
        }
        val otherBuilding: Building = obj
        return ((((ao.a(this.outline, otherBuilding.outline)
                && ao.a(this.levels, otherBuilding.levels))
                && ao.a(this.location, otherBuilding.location))
                && this.selectedLevelIndex == otherBuilding.selectedLevelIndex)
                && this.enabled == otherBuilding.enabled)
    }

    /**
     * Hashes the same five values that equals compares.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(
            arrayOf<Any?>(
                this.outline,
                this.levels,
                this.selectedLevelIndex,
                this.location,
                this.enabled
            )
        )
    }

    /**
     * Only the location is shown.
     */
    override fun toString(): String {
        return "[Building: " + location.toDisplayString() + "]"
    }
}
