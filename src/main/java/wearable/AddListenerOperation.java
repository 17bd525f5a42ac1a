/*
 * Registers a listener key with the remote wearable service. accept wraps the filters in an
 * IntentFilterListener tied to the registry. Then, while holding the lock on the client state's
 * listener map, it either rejects a key that is already present or stores the listener and sends
 * it in transaction 16. If that call throws, the stored entry is removed again.
 */
package wearable;

import android.content.IntentFilter;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;

import completion.TaskCompleter;
import codec.ParcelConstants;
import tasks.UploadResponse;
import wearableapi.ListenerHolder;
import app.header.ClientState;
import apiinternal.ListenerRegistry;
import apiinternal.RemoteCall;
import common.Preconditions;

public final class AddListenerOperation implements RemoteCall {
    public final ListenerHolder listenerKey;
    public final ListenerRegistry holder;
    public final IntentFilter[] filters;

    public AddListenerOperation(ListenerHolder listenerKey, ListenerRegistry holder, IntentFilter[] filters) {
        this.listenerKey = listenerKey;
        this.holder = holder;
        this.filters = filters;
    }

    @Override
    public final void accept(Object client, Object result) throws RemoteException {
        ListenerHolder key = this.listenerKey;
        ListenerRegistry registry = this.holder;
        IntentFilter[] filters = this.filters;
        ClientConnection connection = (ClientConnection)client;
        UploadResponse response = (UploadResponse)result;
        TaskCompleter completer = new TaskCompleter(response, 11);
        ClientState state = connection.clientState;
        IntentFilterListener listener = new IntentFilterListener(filters);
        // The registry is checked before the lock is taken and before anything goes into the map.
        Preconditions.checkNotNull(registry);
        listener.callback = registry;
        HashMap listeners = state.listeners;
        // The lock covers the duplicate check, the put and the remote call, so two registrations
        // for one key cannot both pass the check. RemoveListenerOperation locks the same map.
        synchronized(listeners) {
            // A key already registered is not sent again: the task completes with status code 4001
            // and the earlier listener stays. Log level 2 is Log.VERBOSE.
            if (state.listeners.get(key) != null) {
                if (Log.isLoggable("WearableClient", 2)) {
                    Log.v("WearableClient", "duplicate listener: ".concat(String.valueOf(key)));
                }

                completer.setResult(new Status(4001));
            } else {
                if (Log.isLoggable("WearableClient", 2)) {
                    Log.v("WearableClient", "new listener: ".concat(String.valueOf(key)));
                }

                state.listeners.put(key, listener);
                try {
                    WearableServiceProxy service = (WearableServiceProxy)connection.getService();
                    ListenerStub stub = new ListenerStub(state.listeners, key, completer);
                    AddListenerRequest request = new AddListenerRequest(listener);
                    Parcel data = service.obtainParcel();
                    int codecVersion = ParcelConstants.VALUE;
                    // The request is laid out as the stub's binder, then the value 1 marking that
                    // a parcelable follows, then the request's own fields.
                    data.writeStrongBinder(stub);
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    service.transact(16, data);
                } catch (RemoteException e) {
                    if (Log.isLoggable("WearableClient", 3)) {
                        Log.d("WearableClient", "addListener failed, removing listener: ".concat(String.valueOf(key)));
                    }

                    // Undo the put so a failed call leaves no entry, then rethrow so the caller
                    // sees the failure.
                    state.listeners.remove(key);
                    throw e;
                }
            }
        }
    }
}
