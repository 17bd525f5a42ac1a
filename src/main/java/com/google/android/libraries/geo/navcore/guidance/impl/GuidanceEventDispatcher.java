/*
 * Turns a GuidanceInstruction into a call on a navigation-state listener. a(Object) reads the
 * instruction's payloadCase and maps it to an event type. For payload cases 1 to 4 it checks
 * whether the listener implements the interface for that payload before calling it. Turn and lane
 * payloads go to p_2, level payloads go to r_2 with a mapped level number, and mode payloads go to
 * q_2. The instruction and NavApiImpl are fixed at construction, so each call of a() on one
 * dispatcher works from the same instruction.
 */
package com.google.android.libraries.geo.navcore.guidance.impl;

import com.google.android.libraries.navigation.internal.navstate.l_2;
import com.google.android.libraries.navigation.internal.navstate.p_2;
import com.google.android.libraries.navigation.internal.navstate.q_2;
import com.google.android.libraries.navigation.internal.navstate.r_2;
import com.google.android.libraries.navigation.internal.xd.az;

/** Forwards the payload of a {@link GuidanceInstruction} to the listener type that handles it. */
public final class GuidanceEventDispatcher implements az {
    /**
     * Read on every a() call: its payloadCase selects the branch, and its payload is cast to the
     * matching message type.
     */
    public final GuidanceInstruction instruction;
    /**
     * Dereferenced at the start of a(), so if this is null every call fails with
     * NullPointerException before any payload is examined.
     */
    public final NavApiImpl navApi;

    public GuidanceEventDispatcher(NavApiImpl navApi, GuidanceInstruction instruction) {
        this.navApi = navApi;
        this.instruction = instruction;
    }

    @Override
    public final void a(Object obj) {
        int eventType;
        int enumNumber;
        int mappedLevel;
        // The cast throws ClassCastException for an argument that is not an l_2. A null argument
        // passes the cast and fails every instanceof test below, so for a recognized payload case
        // nothing is called.
        l_2 listener = (l_2) obj;
        this.navApi.getClass();
        GuidanceInstruction guidanceInstruction = this.instruction;
        int payloadCase = guidanceInstruction.payloadCase;
        // Payload cases 1 to 9 keep their number, case 0 becomes 10, and any other value becomes
        // 0. For example, case 0 gives 10, which lands in the default branch of the second switch
        // and dispatches nothing.
        switch (payloadCase) {
            case 0:
                eventType = 10;
                break;
            case 1:
                eventType = 1;
                break;
            case 2:
                eventType = 2;
                break;
            case 3:
                eventType = 3;
                break;
            case 4:
                eventType = 4;
                break;
            case 5:
                eventType = 5;
                break;
            case 6:
                eventType = 6;
                break;
            case 7:
                eventType = 7;
                break;
            case 8:
                eventType = 8;
                break;
            case 9:
                eventType = 9;
                break;
            default:
                eventType = 0;
                break;
        }
        // Zero marks an unrecognized payload case such as 12, which is rejected with
        // NullPointerException instead of being ignored.
        if (eventType == 0) {
            throw new NullPointerException();
        }
        // Shifting by one puts payload cases 1 to 4 on branches 0 to 3. Cases 5 to 9 and the
        // remapped 10 fall to the default branch and return without calling the listener.
        switch (eventType - 1) {
            case 0:
                if (listener instanceof p_2) {
                    // In this branch payloadCase is always 1, so the stored payload itself is cast
                    // to TurnGuidance; a payload object of another type would throw
                    // ClassCastException here.
                    TurnGuidance turnGuidance = payloadCase == 1 ? (TurnGuidance) guidanceInstruction.payload : TurnGuidance.defaultInstance;
                    if (turnGuidance.details == null) {
                        TurnGuidanceDetails details = TurnGuidanceDetails.defaultInstance;
                    }
                    ((p_2) listener).a();
                    return;
                }
                return;
            case 1:
                // Lane payloads go to the same p_2 interface as turn payloads, but through its b()
                // method instead of a().
                if (listener instanceof p_2) {
                    LaneGuidance laneGuidance = payloadCase == 2 ? (LaneGuidance) guidanceInstruction.payload : LaneGuidance.defaultInstance;
                    if (laneGuidance.direction != 0) {
                        if (laneGuidance.direction != 1) {
                            if (laneGuidance.direction != 2) {
                                enumNumber = 0;
                            } else {
                                enumNumber = 3;
                            }
                        } else {
                            enumNumber = 2;
                        }
                    } else {
                        enumNumber = 1;
                    }
                    if ((enumNumber != 0 ? enumNumber : 1) == 0) {
                        throw new NullPointerException();
                    }
                    ((p_2) listener).b();
                    return;
                }
                return;
            case 2:
                if (listener instanceof r_2) {
                    LevelGuidance levelGuidance = payloadCase == 3 ? (LevelGuidance) guidanceInstruction.payload : LevelGuidance.defaultInstance;
                    // Level values 0, 1, 3 and 4 become 1, 2, 4 and 5. Value 2 or anything outside
                    // that set becomes 0, which the next check turns into 1.
                    int levelNumber = 5;
                    if (levelGuidance.level != 0) {
                        if (levelGuidance.level != 1) {
                            if (levelGuidance.level != 3) {
                                if (levelGuidance.level != 4) {
                                    levelNumber = 0;
                                }
                            } else {
                                levelNumber = 4;
                            }
                        } else {
                            levelNumber = 2;
                        }
                    } else {
                        levelNumber = 1;
                    }
                    if (levelNumber == 0) {
                        levelNumber = 1;
                    }
                    // Trace: level 3 gives levelNumber 4, branch 3, mappedLevel 3; level 4 gives
                    // 5, branch 4, mappedLevel 4; levels 0 and 2 both end at mappedLevel 1. So
                    // r_2.b only ever receives a value from 1 to 4.
                    switch (levelNumber - 1) {
                        case 0:
                            mappedLevel = 1;
                            break;
                        case 1:
                            mappedLevel = 2;
                            break;
                        case 3:
                            mappedLevel = 3;
                            break;
                        case 4:
                            mappedLevel = 4;
                            break;
                        default:
                            mappedLevel = 1;
                            break;
                    }
                    ((r_2) listener).b(mappedLevel);
                    return;
                }
                return;
            case 3:
                // Mode payloads are sent only to q_2 listeners; listeners of other types return
                // without a call.
                if (listener instanceof q_2) {
                    ModeGuidance modeGuidance = payloadCase == 4 ? (ModeGuidance) guidanceInstruction.payload : ModeGuidance.defaultInstance;
                    if (modeGuidance.mode != 0) {
                        if (modeGuidance.mode != 1) {
                            if (modeGuidance.mode != 2) {
                                enumNumber = 0;
                            } else {
                                enumNumber = 3;
                            }
                        } else {
                            enumNumber = 2;
                        }
                    } else {
                        enumNumber = 1;
                    }
                    if ((enumNumber != 0 ? enumNumber : 1) == 0) {
                        throw new NullPointerException();
                    }
                    ((q_2) listener).a();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
