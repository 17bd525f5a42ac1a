/*
 * Holds one label's logging record (a render proto, a client-injected flag, an optional logged
 * label and a feature id) as an immutable value whose equality, hash and text form all cover the
 * same four fields.
 */
package com.google.android.libraries.navigation.internal.logging

import com.google.android.libraries.geo.mapcore.api.model.FeatureId
import com.google.android.libraries.navigation.internal.labellogging.LoggedLabel
import com.google.android.libraries.navigation.internal.labelrender.LabelProto

internal class LoggingInfoInternal(
    override val labelRenderOp: LabelProto,
    override val isClientInjected: Boolean,
    override val loggedLabel: LoggedLabel?,
    override val featureId: FeatureId
) : LoggingInfo() {
    /**
     * Any LoggingInfo with the same four values compares equal, not only another
     * LoggingInfoInternal, and a null loggedLabel equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is LoggingInfo) {
            return labelRenderOp == other.labelRenderOp
                    && isClientInjected == other.isClientInjected
                    && loggedLabel == other.loggedLabel
                    && featureId == other.featureId
        }
        return false
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and xors in its hash, with silent Int
     * overflow. The flag adds one of two distinct constants, and a null loggedLabel adds 0.
     */
    override fun hashCode(): Int {
        var h = 1
        h *= 1000003
        h = h xor labelRenderOp.hashCode()
        h *= 1000003
        h = h xor if (isClientInjected) 1231 else 1237
        h *= 1000003
        h = h xor (loggedLabel?.hashCode() ?: 0)
        h *= 1000003
        h = h xor featureId.hashCode()
        return h
    }

    override fun toString(): String {
        // featureId is printed through asString() rather than its own toString().
        return "LoggingInfoInternal{" +
                "labelRenderOp=" + labelRenderOp +
                ", isClientInjected=" + isClientInjected +
                ", loggedLabel=" + loggedLabel +
                ", featureId=" + featureId.asString() +
                "}"
    }
}
