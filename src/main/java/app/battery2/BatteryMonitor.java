/*
 * Contract for a component that is attached to an Android context and then asked for a SystemInfo
 * snapshot.
 */
package app.battery2;

import android.content.Context;

public interface BatteryMonitor {
    void attach(Context context);

    SystemInfo getStatus();
}
