/*
 * Builder that lf.a_2 calls to create ClientTelemetryClientImpl.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import lf.h_2;

import of.i_2;
import of.z_2;

public final class TelemetryClientBuilder extends lf.a_2.a_3 {
    @Override
    public final lf.d_2 b(Context context, Looper looper, i_2 clientSettings, Object options, h_2 connectionCallbacks, lf.i_2 connectionFailedListener) {
        // The options must be a z_2; any other type throws ClassCastException at this cast.
        return new ClientTelemetryClientImpl(context, looper, clientSettings, (z_2) options, connectionCallbacks, connectionFailedListener);
    }
}
