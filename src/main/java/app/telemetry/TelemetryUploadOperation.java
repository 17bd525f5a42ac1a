/*
 * Sends one telemetry record to the service as a one-way Binder transaction, then completes the
 * caller's completion source with null.
 */
package app.telemetry;

import Xf.j_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import mf.s_2;

import of.y_2;

public final class TelemetryUploadOperation implements s_2 {
    public final y_2 telemetryData;

    public TelemetryUploadOperation(y_2 telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ClientTelemetryClientImpl client = (ClientTelemetryClientImpl) obj;
        j_2 completionSource = (j_2) obj2;
        lf.a_2 api = ClientTelemetryClient.API;
        TelemetryProxy telemetryProxy = (TelemetryProxy) client.t();
        Parcel parcelObtain = Parcel.obtain();
        // The token goes first so the service can check the call is for its interface.
        parcelObtain.writeInterfaceToken(telemetryProxy.c);
        int i = Gf.a_2.a;
        Parcelable parcelable = this.telemetryData;
        // Writes 0 for a missing record, or 1 followed by the parcelled data, so the receiver
        // knows whether data follows.
        if (parcelable == null) {
            parcelObtain.writeInt(0);
        } else {
            parcelObtain.writeInt(1);
            parcelable.writeToParcel(parcelObtain, 0);
        }
        try {
            // Code 1 with FLAG_ONEWAY (1) returns without waiting, so no reply parcel is needed.
            telemetryProxy.b.transact(1, parcelObtain, null, 1);
        } finally {
            // The parcel is recycled even if transact throws; the RemoteException then propagates
            // and the completion below is skipped.
            parcelObtain.recycle();
        }
        completionSource.b(null);
    }
}
