/*
 * Stand-in for the turn-by-turn part of Google's Navigation SDK for Android
 * (com.google.android.libraries.mapsplatform.turnbyturn), which no package registry serves. It holds
 * only the members the app calls. As the navigator of this stand-in never starts guidance, no
 * navigation update is ever sent, so no bundle carries one.
 */
package com.google.android.libraries.mapsplatform.turnbyturn;

import android.os.Bundle;

import com.google.android.libraries.navigation.NavInfo;

public class TurnByTurnManager {
    private TurnByTurnManager() {
    }

    public static TurnByTurnManager createInstance() {
        return new TurnByTurnManager();
    }

    /** The navigation update that a message from the navigator carries, or null if it has none. */
    public NavInfo readNavInfoFromBundle(Bundle bundle) {
        return null;
    }
}
