/*
 * Binder stub for the ILocationStatusCallback descriptor; transaction 1 carries a Status and a
 * Location, delivered together to the subclass's task source, and any other code returns false.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import apiinternal.ResultDelivery;
import binder.BinderStub;

public abstract class LocationStatusCallbackStub extends BinderStub implements IInterface {

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 4);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel) {
        if (i == 1) {
            // Status is read before Location; this order must match how the service writes the
            // transaction.
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
            ParcelHelper.finishRead(parcel);
            // The cast assumes this instance is a LocationStatusCallbacks, which holds taskSource.
            LocationStatusCallbacks cb = (LocationStatusCallbacks) this;
            ResultDelivery.deliver(status, location, cb.taskSource);
            return true;
        }
        return false;
    }
}
