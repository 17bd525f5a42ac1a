/*
 * Geofencing client that binds to the same API object as FusedLocationClient, with default
 * options, so both share one client key; it adds no methods of its own.
 */
package location.internal;

import android.app.Activity;
import android.content.Context;

import api.ApiDefaults;
import api.GoogleApi;
import api.NoOptions;

public final class GeofencingClient extends GoogleApi {
    public GeofencingClient(Context context) {
        super(context, FusedLocationClient.API, ApiDefaults.DEFAULT_OPTIONS, NoOptions.instance);
    }

    public GeofencingClient(Activity activity) {
        super(activity, FusedLocationClient.API, ApiDefaults.DEFAULT_OPTIONS, NoOptions.instance);
    }
}
