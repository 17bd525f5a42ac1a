package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

/** Builder for {@link GuidanceState}, starting from its default instance. */
public final class GuidanceStateBuilder extends bd_2 implements db_2 {
    public GuidanceStateBuilder() {
        super(GuidanceState.defaultInstance);
    }
}
