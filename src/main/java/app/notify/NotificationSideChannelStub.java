/*
 * Receives side-channel calls on the binder and dispatches them to the abstract notifyWithTag,
 * cancel and cancelAll. onTransact checks the interface token and unpacks each call's arguments in
 * the order NotificationSideChannelProxy writes them. It then calls the matching method, and
 * unknown codes go to Binder.
 */
package app.notify;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stub implementation for {@link NotificationSideChannel}. */
public abstract class NotificationSideChannelStub extends Binder implements NotificationSideChannel {
    public static final int defaultCode = 0;

    public NotificationSideChannelStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
        // within the same process.
        this.attachInterface(this, NotificationSideChannel.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = NotificationSideChannel.DESCRIPTOR;
        // Codes from 1 to 0xFFFFFF must begin with the descriptor token; a mismatch makes
        // enforceInterface throw SecurityException.
        if (code >= 1 && code <= 0xFFFFFF) {
            data.enforceInterface(descriptor);
        }
        // This code answers with the descriptor instead of calling any method.
        if (code == 0x5F4E5446) {
            reply.writeString(descriptor);
            return true;
        }
        switch (code) {
            case 1: {
                String pkg = data.readString();
                int id = data.readInt();
                data.readString();
                Notification note = data.readInt() != 0
                        ? Notification.CREATOR.createFromParcel(data)
                        : null;
                notifyWithTag(pkg, id, note);
                return true;
            }
            // The string, int and string are read and dropped, so cancel receives no arguments.
            case 2: {
                data.readString();
                data.readInt();
                data.readString();
                cancel();
                return true;
            }
            case 3: {
                data.readString();
                cancelAll();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
