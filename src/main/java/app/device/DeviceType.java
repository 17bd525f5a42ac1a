/*
 * Five device categories; declaration order fixes each ordinal.
 */
package app.device;

public enum DeviceType {
    MOBILE,
    TABLET,
    TV,
    DESKTOP,
    OTHER
}
