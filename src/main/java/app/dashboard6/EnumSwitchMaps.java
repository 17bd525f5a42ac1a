/*
 * Maps each enum constant's ordinal to a fixed case number from 1 upward, for switch statements.
 * This keeps the switches correct if constants are reordered. For example, OFFROAD always maps to
 * 3, whatever its ordinal.
 */
package app.dashboard6;

import bike.cowboy.protobuf.AssistanceLevel;
import bike.cowboy.protobuf.WirelessChargingStatus;

/**
 * Switch maps for the AssistanceLevel and WirelessChargingStatus enums.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$bike$cowboy$protobuf$AssistanceLevel;
    public static final int[] $SwitchMap$bike$cowboy$protobuf$WirelessChargingStatus;

    static {
        // Sized to values().length, so every ordinal is a valid index and any slot left unset
        // reads 0.
        int[] a = new int[AssistanceLevel.values().length];
        // If a constant is absent from the enum at runtime, its field access throws
        // NoSuchFieldError. The slot then stays 0 and falls to the switch's default branch.
        try { a[AssistanceLevel.DISABLED.ordinal()] = 1; } catch (NoSuchFieldError e) {}
        try { a[AssistanceLevel.EU_LEGAL.ordinal()] = 2; } catch (NoSuchFieldError e) {}
        try { a[AssistanceLevel.OFFROAD.ordinal()] = 3; } catch (NoSuchFieldError e) {}
        $SwitchMap$bike$cowboy$protobuf$AssistanceLevel = a;
        // Same scheme: OFF through ERROR map to 1 through 6 in declaration order here.
        int[] b = new int[WirelessChargingStatus.values().length];
        try { b[WirelessChargingStatus.OFF.ordinal()] = 1; } catch (NoSuchFieldError e) {}
        try { b[WirelessChargingStatus.ON_NO_PHONE_DETECTED.ordinal()] = 2; } catch (NoSuchFieldError e) {}
        try { b[WirelessChargingStatus.FOREIGN_OBJECT_DETECTED.ordinal()] = 3; } catch (NoSuchFieldError e) {}
        try { b[WirelessChargingStatus.CHARGING.ordinal()] = 4; } catch (NoSuchFieldError e) {}
        try { b[WirelessChargingStatus.CHARGED.ordinal()] = 5; } catch (NoSuchFieldError e) {}
        try { b[WirelessChargingStatus.ERROR.ordinal()] = 6; } catch (NoSuchFieldError e) {}
        $SwitchMap$bike$cowboy$protobuf$WirelessChargingStatus = b;
    }
}
