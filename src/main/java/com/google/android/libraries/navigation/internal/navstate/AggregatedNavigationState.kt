/*
 * Bundles a guidance update event, workaround data, a guidance mode and the optional guided and
 * free navigation states into one immutable value that is compared, hashed and printed field by
 * field.
 */
package com.google.android.libraries.navigation.internal.navstate

import com.google.android.libraries.navigation.internal.guidance.GuidanceUpdateEvent
import com.google.android.libraries.navigation.internal.navstates.FreeNavState
import com.google.android.libraries.navigation.internal.navstates.GuidedNavState

class AggregatedNavigationState(
    override val guidanceUpdateEvent: GuidanceUpdateEvent,
    override val workaroundNavigationData: WorkaroundNavigationData,
    override val guidanceMode: GuidanceMode,
    override val guidedNavState: GuidedNavState?,
    override val freeNavState: FreeNavState?
) : NavigationState(){
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Matches any NavigationState with equal fields, so instances of different subclasses can
        // be equal, and a null guided or free state matches only null.
        if (other is NavigationState) {
            return guidanceUpdateEvent == other.guidanceUpdateEvent && workaroundNavigationData == other.workaroundNavigationData && guidanceMode == other.guidanceMode && guidedNavState == other.guidedNavState && freeNavState == other.freeNavState
        }
        return false
    }

    /**
     * Starts at 1, then for each of the five fields multiplies by 1000003 and xors in its hash,
     * with null nav states counted as 0. For example, if guidanceUpdateEvent hashes to 0, h is
     * 1000003 after the first step, and later products wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var h = 1
        h *= 1000003
        h = h xor guidanceUpdateEvent.hashCode()
        h *= 1000003
        h = h xor workaroundNavigationData.hashCode()
        h *= 1000003
        h = h xor guidanceMode.hashCode()
        h *= 1000003
        h = h xor (if (guidedNavState == null) 0 else guidedNavState.hashCode())
        h *= 1000003
        h = h xor (if (freeNavState == null) 0 else freeNavState.hashCode())
        return h
    }

    override fun toString(): String {
        return "AggregatedNavigationState{" +
                "guidanceUpdateEvent=" + guidanceUpdateEvent +
                ", workaroundNavigationData=" + workaroundNavigationData +
                ", guidanceMode=" + guidanceMode +
                ", guidedNavState=" + guidedNavState +
                ", freeNavState=" + freeNavState +
                "}"
    }
}
