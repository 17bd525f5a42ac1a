/*
 * Stand-in for the turn-by-turn part of Google's Navigation SDK for Android
 * (com.google.android.libraries.mapsplatform.turnbyturn), which no package registry serves. It holds
 * only the members the app calls. The navigator hands each navigation update to the app's service
 * in a bundle; this stand-in reads it from keys of its own: the current step (a bundle with its
 * maneuver and text), the distance and time to it, the distance and time to the final destination,
 * and the remaining steps (a list of step bundles).
 */
package com.google.android.libraries.mapsplatform.turnbyturn;

import android.os.Bundle;

import com.google.android.libraries.navigation.NavInfo;
import com.google.android.libraries.navigation.StepInfo;

import java.util.ArrayList;

public class TurnByTurnManager {
    public static final String KEY_CURRENT_STEP = "current_step";
    public static final String KEY_DISTANCE_TO_CURRENT_STEP = "distance_to_current_step_meters";
    public static final String KEY_TIME_TO_CURRENT_STEP = "time_to_current_step_seconds";
    public static final String KEY_DISTANCE_TO_FINAL_DESTINATION = "distance_to_final_destination_meters";
    public static final String KEY_TIME_TO_FINAL_DESTINATION = "time_to_final_destination_seconds";
    public static final String KEY_REMAINING_STEPS = "remaining_steps";
    public static final String KEY_MANEUVER = "maneuver";
    public static final String KEY_TEXT = "full_instruction_text";

    private TurnByTurnManager() {
    }

    public static TurnByTurnManager createInstance() {
        return new TurnByTurnManager();
    }

    /** The navigation update that a message from the navigator carries, or null if it has none. */
    public NavInfo readNavInfoFromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_CURRENT_STEP)) {
            return null;
        }
        StepInfo current = step(bundle.getBundle(KEY_CURRENT_STEP));
        Integer distance = intOrNull(bundle, KEY_DISTANCE_TO_CURRENT_STEP);
        Integer time = intOrNull(bundle, KEY_TIME_TO_CURRENT_STEP);
        Integer finalDistance = intOrNull(bundle, KEY_DISTANCE_TO_FINAL_DESTINATION);
        Integer finalTime = intOrNull(bundle, KEY_TIME_TO_FINAL_DESTINATION);
        ArrayList<Bundle> remaining = bundle.getParcelableArrayList(KEY_REMAINING_STEPS);
        StepInfo[] steps = new StepInfo[remaining == null ? 0 : remaining.size()];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = step(remaining.get(i));
        }
        return new NavInfo() {
            public StepInfo getCurrentStep() { return current; }
            public Integer getDistanceToCurrentStepMeters() { return distance; }
            public Integer getTimeToCurrentStepSeconds() { return time; }
            public Integer getDistanceToFinalDestinationMeters() { return finalDistance; }
            public Integer getTimeToFinalDestinationSeconds() { return finalTime; }
            public StepInfo[] getRemainingSteps() { return steps; }
        };
    }

    /** The whole number under key, or null if the bundle has none. */
    private static Integer intOrNull(Bundle bundle, String key) {
        return bundle.containsKey(key) ? Integer.valueOf(bundle.getInt(key)) : null;
    }

    private static StepInfo step(Bundle step) {
        if (step == null) {
            return null;
        }
        return new StepInfo() {
            public int getManeuver() { return step.getInt(KEY_MANEUVER); }
            public String getFullInstructionText() { return step.getString(KEY_TEXT); }
        };
    }
}
