/*
 * Remote call that starts location updates; it forwards the listener holder, the request and the
 * task source to LocationClient.requestUpdates, which does the registration.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import apiinternal.RemoteCall;
import tasks.UploadResponse;

public final class LocationRequestExecutor implements RemoteCall {

    public final LocationListenerHolder listenerHolder;

    public final LocationRequest locationRequest;

    public LocationRequestExecutor(LocationListenerHolder listenerHolder, LocationRequest locationRequest) {
        this.listenerHolder = listenerHolder;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        // Both casts assume a LocationClient and an UploadResponse are passed; other types throw
        // ClassCastException.
        LocationClient locationClient = (LocationClient) client;
        UploadResponse taskSource = (UploadResponse) task;
        locationClient.requestUpdates(listenerHolder, locationRequest, taskSource);
    }
}
