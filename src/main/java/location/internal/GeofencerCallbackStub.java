/*
 * Binder stub that receives geofencing results from the location service under the
 * IGeofencerCallbacks descriptor. dispatchTransaction handles codes 1 to 3. For each it reads the
 * payload, normalizes the status code and settles the task held by the GeofencerCallbacks subclass
 * through ResultDelivery, always with a null value. Any other code returns false, reporting it as
 * not handled.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import apiinternal.ResultDelivery;
import binder.BinderStub;

public abstract class GeofencerCallbackStub extends BinderStub implements IInterface {
    public GeofencerCallbackStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks", 4);
    }

    // Status codes outside 0 and 1000..1005 are reported as 13.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        switch (code) {
            case 1:
                int statusCode = data.readInt();
                // The id array is read and dropped; only the status reaches the task.
                data.createStringArray();
                ParcelHelper.finishRead(data);
                // Example: 1003 is kept, 0 passes unchanged, while 999 and 1006 both become 13.
                Status status = new Status(statusCode == 0 || (statusCode >= 1000 && statusCode < 1006) ? statusCode : 13);
                // The cast assumes this instance is a GeofencerCallbacks, the subclass that holds
                // taskSource.
                GeofencerCallbacks cb = (GeofencerCallbacks) this;
                ResultDelivery.deliver(status, null, cb.taskSource);
                return true;
            case 2:
                int statusCode2 = data.readInt();
                data.createStringArray();
                ParcelHelper.finishRead(data);
                Status status2 = new Status(statusCode2 == 0 || (statusCode2 >= 1000 && statusCode2 < 1006) ? statusCode2 : 13);
                GeofencerCallbacks cb2 = (GeofencerCallbacks) this;
                ResultDelivery.deliver(status2, null, cb2.taskSource);
                return true;
            case 3:
                int statusCode3 = data.readInt();
                // The PendingIntent is read but not delivered; this case also passes a null value
                // to the task.
                PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
                ParcelHelper.finishRead(data);
                Status status3 = new Status(statusCode3 == 0 || (statusCode3 >= 1000 && statusCode3 < 1006) ? statusCode3 : 13);
                GeofencerCallbacks cb3 = (GeofencerCallbacks) this;
                ResultDelivery.deliver(status3, null, cb3.taskSource);
                return true;
            default:
                return false;
        }
    }
}
