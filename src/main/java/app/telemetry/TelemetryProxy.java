/*
 * Binder proxy type for the telemetry service; adds nothing to its base.
 */
package app.telemetry;

import android.os.IBinder;

public final class TelemetryProxy extends Df.a_2 {
    public TelemetryProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
