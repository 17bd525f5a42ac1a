/*
 * Unregisters a listener key from the remote wearable service. Under the lock on the client
 * state's listener map, accept removes the key and completes with status code 4002 if it was
 * absent. Otherwise it detaches the listener's registry and sends the removal in transaction 17.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;

import codec.ParcelConstants;
import timing.ElapsedTimeMapper;
import tasks.UploadResponse;
import wearableapi.ListenerHolder;
import app.header.ClientState;
import apiinternal.RemoteCall;

public final class RemoveListenerOperation implements RemoteCall {
    public final ListenerHolder listenerKey;

    public RemoveListenerOperation(ListenerHolder listenerKey) {
        this.listenerKey = listenerKey;
    }

    @Override
    public final void accept(Object client, Object result) throws RemoteException {
        ListenerHolder key = this.listenerKey;
        ClientConnection connection = (ClientConnection)client;
        UploadResponse response = (UploadResponse)result;
        ElapsedTimeMapper completer = new ElapsedTimeMapper(response, 18);
        ClientState state = connection.clientState;
        HashMap listeners = state.listeners;
        synchronized(listeners) {
            // remove returns the stored listener, or null when the key was never added or was
            // already removed.
            IntentFilterListener listener = (IntentFilterListener)state.listeners.remove(key);
            if (listener == null) {
                if (Log.isLoggable("WearableClient", 2)) {
                    Log.v("WearableClient", "remove Listener unknown: ".concat(String.valueOf(key)));
                }

                completer.setResult(new Status(4002));
            } else {
                // The registry is detached before the remote call, so onMessageReceived drops any
                // message still delivered to this listener.
                listener.clearListener();
                if (Log.isLoggable("WearableClient", 2)) {
                    Log.v("WearableClient", "service.removeListener: ".concat(String.valueOf(key)));
                }

                WearableServiceProxy service = (WearableServiceProxy)connection.getService();
                ListenerStub stub = new ListenerStub(state.listeners, key, completer);
                Parcelable request = new RemoveListenerRequest(listener);
                Parcel data = service.obtainParcel();
                int codecVersion = ParcelConstants.VALUE;
                // The layout matches the add request: stub binder, the value 1 marking a following
                // parcelable, then the request. A RemoteException from transact propagates, and
                // the map entry stays removed.
                data.writeStrongBinder(stub);
                data.writeInt(1);
                request.writeToParcel(data, 0);
                service.transact(17, data);
            }
        }
    }
}
