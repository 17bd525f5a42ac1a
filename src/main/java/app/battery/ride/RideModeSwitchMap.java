/*
 * Lookup table from each RideMode ordinal to a case number from 1 to 7, giving a fixed number per
 * mode whatever its ordinal. Ordinals of constants not listed here keep 0.
 */
package app.battery.ride;

import bike.cowboy.corebusiness.battery.RideMode;

public abstract class RideModeSwitchMap {
    public static final int[] $SwitchMap$bike$cowboy$corebusiness$battery$RideMode;

    static {
        // Sized by the run-time count of RideMode constants, so every ordinal has a slot.
        int[] map = new int[RideMode.values().length];
        try {
            // Reaching a constant that RideMode lacks at run time throws NoSuchFieldError. Each
            // try catches only its own entry, so the others still get their numbers; for example
            // ADAPTIVE_US always maps to 2.
            map[RideMode.ADAPTIVE_EU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.ADAPTIVE_US.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.ADAPTIVE_ECO_EU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.ADAPTIVE_ECO_US.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.STATIC_EU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.STATIC_OFF_ROAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RideMode.STATIC_US.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$bike$cowboy$corebusiness$battery$RideMode = map;
    }
}
