/*
 * Defines a protobuf-lite message holding two int fields, count and direction, with a shared
 * default instance registered at class load and a parser built on first request.
 * GuidanceEventDispatcher reads direction when it forwards a lane payload.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class LaneGuidance extends GeneratedMessageLite implements db_2 {
    public static final LaneGuidance defaultInstance;
    private static volatile di_2 PARSER;
    public int count;
    /**
     * GuidanceEventDispatcher distinguishes the values 0, 1 and 2;
     * GuidanceEventFilter.defaultFilter accepts exactly those three.
     */
    public int direction;

    static {
        LaneGuidance laneGuidance = new LaneGuidance();
        defaultInstance = laneGuidance;
        GeneratedMessageLite.registerDefaultInstance(LaneGuidance.class, laneGuidance);
    }

    // Returns the object the runtime asks for by operation number; the parser is created lazily once.
    @Override
    public final Object a(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The third message-info entry is GuidanceEventFilter.defaultFilter, so the
                // integer predicate handed to the runtime accepts only 0, 1 and 2.
                return newMessageInfo(defaultInstance, "", new Object[]{"", "", GuidanceEventFilter.defaultFilter});
            case 3:
                return new LaneGuidance();
            case 4:
                return new LaneGuidanceBuilder();
            case 5:
                return defaultInstance;
            case 6:
                di_2 parser = PARSER;
                // The unsynchronized read is the fast path once the parser exists. The second read
                // inside the lock stops racing threads from each creating a be_2.
                if (parser == null) {
                    synchronized (LaneGuidance.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new be_2(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
