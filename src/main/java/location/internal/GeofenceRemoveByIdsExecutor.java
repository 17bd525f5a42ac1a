/*
 * Remote call that removes geofences by request id. It rejects a null or empty id list, then sends
 * the ids, a callback binder and the caller's package name one-way. GeofencerCallbacks later
 * settles the task with the status the service returns.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import apiinternal.RemoteCall;
import binder.ParcelableClient;
import common.GmsClient;
import common.Preconditions;
import tasks.UploadResponse;

public final class GeofenceRemoveByIdsExecutor implements RemoteCall {

    public final List requestIds;

    public GeofenceRemoveByIdsExecutor(List requestIds) {
        this.requestIds = requestIds;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {

        GmsClient gmsClient = (LocationClient) client;
        UploadResponse uploadResponse = (UploadResponse) task;
        gmsClient.getClass();
        List ids = requestIds;
        boolean valid = true;
        // Null and empty lists both fail the precondition, so an empty removal never reaches the
        // service.
        if (ids == null || ids.isEmpty()) {
            valid = false;
        }
        Preconditions.checkArgument("geofenceRequestIds can't be null nor empty.", valid);
        // Every element must be a String; any other type makes toArray throw ArrayStoreException.
        String[] array = (String[]) ids.toArray(new String[0]);
        ParcelableClient proxy = (GeofencerProxy) gmsClient.getService();
        GeofencerCallbacks callbacks = new GeofencerCallbacks(uploadResponse);
        String packageName = gmsClient.context.getPackageName();

        // The field order here is ids, callback, package name; unlike the add call, a package name
        // is written.
        Parcel parcel = proxy.obtainParcel();
        parcel.writeStringArray(array);
        ParcelHelper.writeStrongInterface(parcel, callbacks);
        parcel.writeString(packageName);
        proxy.transactOneway(3, parcel);
    }
}
