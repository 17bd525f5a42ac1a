/*
 * Fetches the last known location as a remote call, and also serves as a continuation and as
 * execution hooks, with no-op or minimal bodies. accept builds a default LastLocationRequest, then
 * chooses by service feature. With LAST_LOCATION_CALL it sends the request one-way and
 * LocationStatusCallbacks settles the task later. Without it, it makes a blocking transaction and
 * sets the returned Location directly. The class has no fields, so both shared instances behave
 * identically.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import apiinternal.ExecutionHooks;
import apiinternal.RemoteCall;
import binder.ParcelableClient;
import location.Features;
import location.LastLocationRequest;
import location.LastLocationRequestBuilder;
import location.LocationCallback;
import tasks.Continuation;
import tasks.Task;
import tasks.UploadResponse;

public final class LastLocationExecutor implements Continuation, RemoteCall, ExecutionHooks {

    public static final LastLocationExecutor instance = new LastLocationExecutor();
    public static final LastLocationExecutor alternateInstance = new LastLocationExecutor();

    @Override
    public void validate(Object obj) {
        ((LocationCallback) obj).getClass();
    }

    @Override
    public Object then(Task task) {
        return null;
    }

    @Override
    public void accept(Object client, Object o) throws RemoteException {
        LocationClient locationClient = (LocationClient) client;
        UploadResponse uploadResponse = (UploadResponse) o;
        // A fresh builder is used without changes, so the request always carries the builder's
        // default values.
        LastLocationRequestBuilder builder = new LastLocationRequestBuilder();
        String moduleId = builder.moduleId;
        CallerIdentity identity = builder.identity;
        long maxAgeMillis = builder.maxAgeMillis;
        int granularity = builder.granularity;
        boolean bypass = builder.bypass;
        LastLocationRequest locationRequest = new LastLocationRequest(maxAgeMillis, granularity, bypass, moduleId, identity);

        locationClient.getClass();
        // The feature check chooses between an asynchronous call with a callback binder and a
        // synchronous fallback that returns the location in the reply.
        if (locationClient.hasFeature(Features.LAST_LOCATION_CALL)) {
            ParcelableClient geofencer = (GeofencerProxy) locationClient.getService();
            LocationStatusCallbacks locationStatusCallbacks = new LocationStatusCallbacks(uploadResponse);
            Parcel parcel = geofencer.obtainParcel();
            ParcelHelper.writeParcelable(parcel, locationRequest);
            ParcelHelper.writeStrongInterface(parcel, locationStatusCallbacks);
            geofencer.transactOneway(82, parcel);
        } else {
            ParcelableClient geofencer = (GeofencerProxy) locationClient.getService();
            // The reply is read for a Location and recycled before the task is completed, so the
            // parcel is not touched afterwards.
            Parcel parcel = geofencer.transact(7, geofencer.obtainParcel());
            Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
            parcel.recycle();
            uploadResponse.setResult(location);
        }
    }

    @Override
    public void onCleanup() {
    }
}
