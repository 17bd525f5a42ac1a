/*
 * Client for the fused location Api that registers location update callbacks. Both constructors
 * bind to the shared API with default options and no Api options. requestLocationUpdates ties the
 * callback to the calling thread's looper and wraps it in a listener holder. It then hands a built
 * call holding both the register step and its unregister counterpart to doRegisterTask.
 */
package location.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import api.Api;
import api.ApiDefaults;
import api.GoogleApi;
import api.NoOptions;
import apicall.TaskApiCallBuilder;
import apiinternal.RegistrationHolder;
import common.Preconditions;
import location.LocationCallback;
import com.google.android.gms.tasks.Task;

public final class FusedLocationClient extends GoogleApi {

    /**
     * Created once in the static block; GeofencingClient and SettingsClient reuse this same
     * object, so all three share one client key.
     */
    public static final Api API;

    public FusedLocationClient(Context context) {
        super(context, API, ApiDefaults.DEFAULT_OPTIONS, NoOptions.instance);
    }

    public FusedLocationClient(Activity activity) {
        super(activity, API, ApiDefaults.DEFAULT_OPTIONS, NoOptions.instance);
    }

    public final Task requestLocationUpdates(LocationRequest request, LocationCallback callback) {
        // Looper.myLooper() is null on a thread that never prepared a looper, so calling from such
        // a thread fails at the next check.
        Looper myLooper = Looper.myLooper();
        Preconditions.checkNotNull(myLooper, "invalid null looper");
        String simpleName = LocationCallback.class.getSimpleName();
        // The holder's listener type name comes from LocationCallback itself, not from the runtime
        // class of the callback passed in.
        RegistrationHolder holder = new RegistrationHolder(myLooper, callback, simpleName);
        LocationListenerHolder listenerHolder = new LocationListenerHolder(this, holder);
        LocationRequestExecutor requestExecutor = new LocationRequestExecutor(listenerHolder, request);

        TaskApiCallBuilder builder = new TaskApiCallBuilder();

        // The executor performs the registration, while the listener holder supplies the matching
        // removal call and cancel handling.
        builder.method = requestExecutor;
        builder.holder = listenerHolder;
        builder.registration = holder;
        builder.featureId = 2436;

        return doRegisterTask(builder.build());
    }

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        API = new Api("LocationServices.API", new ClientBuilder(), clientKey);
    }
}
