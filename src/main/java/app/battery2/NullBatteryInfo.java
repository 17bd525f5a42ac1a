/*
 * BatteryInfo implementation that declares no state or behaviour of its own.
 */
package app.battery2;

public final class NullBatteryInfo implements BatteryInfo {}
