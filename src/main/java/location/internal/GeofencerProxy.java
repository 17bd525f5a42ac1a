/*
 * Client-side binder proxy through which the location executors obtain parcels and send
 * transactions.
 */
package location.internal;

import android.os.IBinder;

import binder.ParcelableClient;

public final class GeofencerProxy extends ParcelableClient {

    public GeofencerProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
