/*
 * Binder stub for the ISettingsCallbacks descriptor; transaction 1 carries a
 * LocationSettingsResponse, whose status and a result wrapping the whole response go to the
 * subclass's task source, and other codes return false.
 */
package location.internal;

import android.os.IInterface;
import android.os.Parcel;

import apiinternal.ResultDelivery;
import binder.BinderStub;
import location.LocationSettingsResponse;
import location.LocationSettingsResultImpl;

public abstract class SettingsCallbackStub extends BinderStub implements IInterface {
    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks", 4);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel) {
        if (code == 1) {
            LocationSettingsResponse response = (LocationSettingsResponse) ParcelHelper.readParcelable(parcel, LocationSettingsResponse.CREATOR);
            ParcelHelper.finishRead(parcel);
            SettingsResultCallback cb = (SettingsResultCallback) this;
            // The same response supplies the status and is also the value wrapped by
            // LocationSettingsResultImpl.
            ResultDelivery.deliver(response.status, new LocationSettingsResultImpl(response), cb.taskSource);
            return true;
        }
        return false;
    }
}
