/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

public interface NavInfo {
    StepInfo getCurrentStep();

    Integer getDistanceToCurrentStepMeters();

    Integer getTimeToCurrentStepSeconds();

    Integer getDistanceToFinalDestinationMeters();

    Integer getTimeToFinalDestinationSeconds();

    StepInfo[] getRemainingSteps();
}
