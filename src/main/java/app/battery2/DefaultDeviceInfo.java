/*
 * Device information that queries nothing: every string getter returns an empty literal and the
 * device type getter returns MOBILE, so each instance always reports the same values.
 */
package app.battery2;

import app.device.DeviceType;

public final class DefaultDeviceInfo implements DeviceInfo2 {
    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getBuildId() {
        return "";
    }

    @Override
    public String getModel() {
        return "";
    }

    @Override
    public String getManufacturer() {
        return "";
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getLocale() {
        return "";
    }

    @Override
    public DeviceType getDeviceType() {
        // This is the only getter with a non-string answer, and it is fixed regardless of the
        // hardware actually running.
        return DeviceType.MOBILE;
    }
}
