package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

/** Builder for {@link LaneGuidance}, starting from its default instance. */
public final class LaneGuidanceBuilder extends GeneratedMessageLite.Builder implements db_2 {
    public LaneGuidanceBuilder() {
        super(LaneGuidance.defaultInstance);
    }
}
