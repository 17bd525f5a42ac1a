/*
 * Holds twelve turn-card colours, six as plain Int values and six as ap values, as an immutable
 * value with field-by-field equality, hashing and text form.
 */
package com.google.android.libraries.navigation.internal.turncard

import com.google.android.libraries.navigation.internal.xd.ap

internal class TurnCardStepColorScheme(
    override val primaryBackgroundColor: Int,
    override val secondaryBackgroundColor: Int,
    override val primaryForegroundColor: Int,
    override val secondaryForegroundColor: Int,
    override val outlineColor: Int,
    override val focusOutlineColor: Int,
    override val distanceQuantityColor: ap,
    override val distanceUnitsColor: ap,
    override val maneuverIconColor: ap,
    override val cueTextColor: ap,
    override val primaryCueTextColor: ap,
    override val secondaryCueTextColor: ap
) : ColorScheme() {
    /**
     * Compares all twelve fields against any ColorScheme, so an instance of another subclass with
     * the same values is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is ColorScheme) {
            return primaryBackgroundColor == other.primaryBackgroundColor
                    && secondaryBackgroundColor == other.secondaryBackgroundColor
                    && primaryForegroundColor == other.primaryForegroundColor
                    && secondaryForegroundColor == other.secondaryForegroundColor
                    && outlineColor == other.outlineColor
                    && focusOutlineColor == other.focusOutlineColor
                    && distanceQuantityColor == other.distanceQuantityColor
                    && distanceUnitsColor == other.distanceUnitsColor
                    && maneuverIconColor == other.maneuverIconColor
                    && cueTextColor == other.cueTextColor
                    && primaryCueTextColor == other.primaryCueTextColor
                    && secondaryCueTextColor == other.secondaryCueTextColor
        }
        return false
    }

    /**
     * Int colours are xored in directly, since an Int's hash is its own value, and ap fields use
     * hashCode(). Each step first multiplies by 1000003 with silent Int overflow. For example, h =
     * 1 becomes 1000003, and xoring a primaryBackgroundColor of 0 leaves it at 1000003.
     */
    override fun hashCode(): Int {
        var h = 1
        h *= 1000003
        h = h xor primaryBackgroundColor
        h *= 1000003
        h = h xor secondaryBackgroundColor
        h *= 1000003
        h = h xor primaryForegroundColor
        h *= 1000003
        h = h xor secondaryForegroundColor
        h *= 1000003
        h = h xor outlineColor
        h *= 1000003
        h = h xor focusOutlineColor
        h *= 1000003
        h = h xor distanceQuantityColor.hashCode()
        h *= 1000003
        h = h xor distanceUnitsColor.hashCode()
        h *= 1000003
        h = h xor maneuverIconColor.hashCode()
        h *= 1000003
        h = h xor cueTextColor.hashCode()
        // primaryCueTextColor and secondaryCueTextColor contribute a fixed hash value.
        h *= 1000003
        // These two steps ignore the field values, so schemes that differ only in primary or
        // secondary cue-text colour share a hash, while equals still tells them apart.
        h = h xor 0x79a31aac
        h *= 1000003
        h = h xor 0x79a31aac
        return h
    }

    /**
     * Prints every field, including the two that don't affect the hash.
     */
    override fun toString(): String {
        return "TurnCardStepColorScheme{" +
                "primaryBackgroundColor=" + primaryBackgroundColor +
                ", secondaryBackgroundColor=" + secondaryBackgroundColor +
                ", primaryForegroundColor=" + primaryForegroundColor +
                ", secondaryForegroundColor=" + secondaryForegroundColor +
                ", outlineColor=" + outlineColor +
                ", focusOutlineColor=" + focusOutlineColor +
                ", distanceQuantityColor=" + distanceQuantityColor +
                ", distanceUnitsColor=" + distanceUnitsColor +
                ", maneuverIconColor=" + maneuverIconColor +
                ", cueTextColor=" + cueTextColor +
                ", primaryCueTextColor=" + primaryCueTextColor +
                ", secondaryCueTextColor=" + secondaryCueTextColor +
                "}"
    }
}
