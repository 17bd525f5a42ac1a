/*
 * Battery charge states, with UNKNOWN declared first so its ordinal is zero.
 */
package app.battery2;

public enum BatteryState {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    public static final ConstructorMarker Companion = new ConstructorMarker(null);
}
