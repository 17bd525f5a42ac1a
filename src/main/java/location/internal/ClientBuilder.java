/*
 * Factory that the location Api uses to create its client; createClient builds a LocationClient
 * from the context, looper, settings and both connection listeners.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import api.ConnectionCallbacks;
import api.OnConnectionFailedListener;
import common.ClientSettings;

public final class ClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final ApiClient createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument is not passed on, which fits the NoOptions that the clients sharing
        // this Api supply.
        return new LocationClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
