/*
 * GoogleApi client tied to a static API descriptor named "ClientTelemetry.API", whose builder
 * creates ClientTelemetryClientImpl.
 */
package app.telemetry;

import android.content.Context;

import lf.f_2;
import com.google.android.gms.common.api.GoogleApi;

import of.z_2;

public final class ClientTelemetryClient extends GoogleApi {
    public static final lf.a_2 API;

    static {
        lf.a_2.d_2 clientkey = new lf.a_2.d_2();
        TelemetryClientBuilder clientbuilder = new TelemetryClientBuilder();
        // The descriptor pairs the builder with its client key and is shared by all instances.
        API = new lf.a_2("ClientTelemetry.API", clientbuilder, clientkey);
    }

    public ClientTelemetryClient(Context context, z_2 settings) {
        super(context, API, settings, f_2.c);
    }
}
