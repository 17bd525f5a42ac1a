package app.notify;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of the notification side channel. */
public interface NotificationSideChannel extends IInterface {
    /**
     * Built at run time by replacing '$' with '.'; the proxy and the stub must both use this same
     * token.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    /** Sends a notification for the given package and id. */
    void notifyWithTag(String pkg, int id, Notification note) throws RemoteException;

    void cancel();

    void cancelAll();
}
