/*
 * Binder-backed client for the client-telemetry service. It supplies the service descriptor and
 * the start action, and wraps the returned binder in TelemetryProxy. The constant 270 is passed to
 * the base class unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import mf.f_2;
import mf.p_2;

import of.i_2;
import of.l_2;
import of.z_2;

public final class ClientTelemetryClientImpl extends l_2 {
    public final z_2 settings;

    public ClientTelemetryClientImpl(Context context, Looper looper, i_2 clientSettings, z_2 settings, f_2 connectionCallbacks, p_2 connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.settings = settings;
    }

    @Override
    public final int j() {
        // Returns a fixed constant, with no dependence on the settings.
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface finds an in-process implementation. An existing TelemetryProxy is
        // reused; otherwise the remote binder is wrapped.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryProxy ? (TelemetryProxy) localInterface : new TelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }

    @Override
    public final kf.d_2[] q() {
        return Gf.b_2.b;
    }

    @Override
    public final Bundle r() {
        // getClass fails if settings is null; the bundle never carries anything from them.
        this.settings.getClass();
        return new Bundle();
    }

    @Override
    public final String u() {
        // This must match the descriptor queried in o and written as the interface token, or the
        // service rejects the call.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String v() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean x() {
        // Always true, whatever the settings.
        return true;
    }
}
