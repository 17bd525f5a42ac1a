/*
 * Implements an integer predicate whose accepted set depends on the variant chosen at
 * construction. Variant 1 accepts 0, 1, 3 and 4; every other variant accepts 0, 1 and 2.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.acj.bo;

/** Accepts only the numbers that its variant allows. */
final class GuidanceEventFilter implements bo {
    /**
     * Shared instances. variant2Filter and defaultFilter accept the same numbers, because only
     * variant 1 has its own branch in a().
     */
    static final bo variant1Filter = new GuidanceEventFilter(1);
    static final bo variant2Filter = new GuidanceEventFilter(2);
    static final bo defaultFilter = new GuidanceEventFilter(0);
    public final int variant;

    public GuidanceEventFilter(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean a(int number) {
        int selected = this.variant;
        boolean matchesExtended = false;
        boolean matchesBasic = true;
        // Example: a(2) returns false for variant 1 but true for variant 0 or 2, while a(3) gives
        // the reverse.
        switch (selected) {
            case 1:
                if (number == 0 || number == 1 || number == 3 || number == 4) {
                    matchesExtended = true;
                }
                return matchesExtended;
            default:
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            matchesBasic = false;
                            return matchesBasic;
                        }
                    }
                }
                return matchesBasic;
        }
    }
}
