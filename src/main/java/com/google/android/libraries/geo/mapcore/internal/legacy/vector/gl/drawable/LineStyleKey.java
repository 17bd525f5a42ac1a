/*
 * Identifies a line style by its segment list, which is the style's primary styles for type 2 and
 * its secondary styles for any other type.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.navigation.internal.po.FeatureStyle;
import com.google.android.libraries.navigation.internal.po.LabelStyle;

import java.util.Arrays;

abstract class LineStyleKey {
    public abstract FeatureStyle getStyle();

    public abstract int getType();

    public LineStyleKey() {
    }

    // Subclasses supply the repeat count.
    public int getRepeatCount() {
        throw null;
    }

    public final LabelStyle[] getSegments() {
        return getType() == 2 ? getStyle().primaryStyles : getStyle().secondaryStyles;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality and hashing use only the segments, so keys from different feature styles with
        // equal segments count as the same in index maps, sets and caches.
        return (obj instanceof LineStyleKey) && Arrays.equals(getSegments(), ((LineStyleKey) obj).getSegments());
    }

    public final int hashCode() {
        return Arrays.hashCode(getSegments());
    }
}
