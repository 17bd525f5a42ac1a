/*
 * Passes the binder, the interface descriptor and the int straight to ParcelableClient and adds no
 * behavior.
 */
package wearable;

import android.os.IBinder;

import binder.ParcelableClient;

public final class ProxyBinder extends ParcelableClient {
    public ProxyBinder(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
