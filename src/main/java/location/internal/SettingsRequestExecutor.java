/*
 * Remote call that checks location settings. It rejects a null request, then sends the request, a
 * SettingsResultCallback binder and a null string one-way. The callback settles the task when the
 * service answers, so accept returns before any result exists.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import apiinternal.RemoteCall;
import binder.ParcelableClient;
import common.GmsClient;
import common.Preconditions;
import location.LocationSettingsRequest;
import tasks.UploadResponse;

public final class SettingsRequestExecutor implements RemoteCall {

    public final LocationSettingsRequest settingsRequest;

    public SettingsRequestExecutor(LocationSettingsRequest request) {
        this.settingsRequest = request;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        LocationSettingsRequest request = this.settingsRequest;
        GmsClient gmsClient = (LocationClient) client;
        UploadResponse uploadResponse = (UploadResponse) task;

        boolean valid = true;
        // A null request fails the precondition before any parcel is obtained or sent.
        if (request == null) {
            valid = false;
        }
        Preconditions.checkArgument("locationSettingsRequest can't be null", valid);
        ParcelableClient proxy = (GeofencerProxy) gmsClient.getService();
        SettingsResultCallback callback = new SettingsResultCallback(uploadResponse);
        Parcel parcel = proxy.obtainParcel();
        ParcelHelper.writeParcelable(parcel, request);
        // The callback binder follows the request, and the null string comes last; this order must
        // match what the service reads for transaction 63.
        ParcelHelper.writeStrongInterface(parcel, callback);
        parcel.writeString(null);
        proxy.transactOneway(63, parcel);
    }
}
