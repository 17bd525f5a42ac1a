/*
 * Defines a protobuf-lite message with no fields, whose shared default instance is built and
 * registered when the class loads. The runtime calls a(int, Object) with an operation number to
 * obtain message info, a new instance, a GuidanceStateBuilder, the default instance or a lazily
 * created parser.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class GuidanceState extends GeneratedMessageLite implements db_2 {
    /**
     * Volatile, so a parser published by one thread is fully visible to threads that read it
     * without taking the lock.
     */
    private static volatile di_2 PARSER;
    public static final GuidanceState defaultInstance;

    static {
        GuidanceState guidanceState = new GuidanceState();
        defaultInstance = guidanceState;
        // Registration happens in the static initializer, so the default instance exists before
        // any instance of the class can be used.
        GeneratedMessageLite.registerDefaultInstance(GuidanceState.class, guidanceState);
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
                return newMessageInfo(defaultInstance, "", null);
            case 3:
                return new GuidanceState();
            case 4:
                return new GuidanceStateBuilder();
            case 5:
                return defaultInstance;
            case 6:
                di_2 parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the re-read under the class lock keeps two threads
                    // racing on the first request from each building a be_2.
                    synchronized (GuidanceState.class) {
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
