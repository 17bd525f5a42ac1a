/*
 * Monitor whose attach ignores the context and whose getStatus builds a new default SystemInfo on
 * every call.
 */
package app.battery2;

import android.content.Context;

public final class BatteryMonitorImpl implements BatteryMonitor {
    @Override
    public void attach(Context context) {}

    @Override
    public SystemInfo getStatus() {
        return new SystemInfo();
    }
}
