/*
 * Remote call that adds geofences. Given the connected LocationClient and a task source, it checks
 * the request and the PendingIntent, writes both plus a callback binder into a parcel and sends it
 * one-way. The outcome reaches the task only later, through GeofencerCallbacks, not through this
 * method.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import apiinternal.RemoteCall;
import binder.ParcelableClient;
import common.GmsClient;
import common.Preconditions;
import location.GeofencingRequest;
import tasks.UploadResponse;

public final class GeofenceAddExecutor implements RemoteCall {
    public final GeofencingRequest geofencingRequest;
    public final PendingIntent pendingIntent;

    public GeofenceAddExecutor(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        this.geofencingRequest = geofencingRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {

        GeofencingRequest geofencingRequest = this.geofencingRequest;
        PendingIntent pendingIntent = this.pendingIntent;

        GmsClient gmsClient = (LocationClient) client;
        UploadResponse uploadResponse = (UploadResponse) task;
        // getClass() acts as a null check: a null client throws NullPointerException here.
        gmsClient.getClass();
        ParcelableClient proxy;

        Preconditions.checkNotNull(geofencingRequest, "geofencingRequest can't be null.");
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        // The cast assumes the service object is a GeofencerProxy, the same proxy type the other
        // location executors use.
        proxy = (GeofencerProxy) gmsClient.getService();
        GeofencerCallbacks callbacks = new GeofencerCallbacks(uploadResponse);

        // The write order of request, intent, then callback must match what the service reads for
        // transaction 57.
        Parcel parcel = proxy.obtainParcel();
        ParcelHelper.writeParcelable(parcel, geofencingRequest);
        ParcelHelper.writeParcelable(parcel, pendingIntent);
        ParcelHelper.writeStrongInterface(parcel, callbacks);
        proxy.transactOneway(57, parcel);
    }
}
