/*
 * Sends notification calls one-way across a binder, writing the fields in the order
 * NotificationSideChannelStub reads them for code 1.
 */
package app.notify;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy implementation of {@link NotificationSideChannel} for binder IPC. */
public final class NotificationSideChannelProxy implements NotificationSideChannel {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void notifyWithTag(String pkg, int id, Notification note) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            data.writeString(pkg);
            data.writeInt(id);
            // The tag slot is always written as null; the stub reads and ignores it.
            data.writeString(null);
            // A 1 or 0 marker tells the reader whether a Notification follows.
            if (note != null) {
                data.writeInt(1);
                note.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // FLAG_ONEWAY makes the call return without waiting, so no reply parcel is used.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when transact throws
            // RemoteException.
            data.recycle();
        }
    }

    @Override
    public void cancel() {
        throw null;
    }

    @Override
    public void cancelAll() {
        throw null;
    }
}
