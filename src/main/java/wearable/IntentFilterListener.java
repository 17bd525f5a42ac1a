/*
 * Callback stub for one registered listener. It keeps the registration's intent filters and a
 * ListenerRegistry, forwards received messages to that registry and ignores the other callback
 * kinds. AddListenerOperation sets the registry after construction, and RemoveListenerOperation
 * calls clearListener so that later messages are dropped.
 */
package wearable;

import android.content.IntentFilter;

import app.handlers.MultiCallbackHandler;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import apiinternal.ListenerRegistry;
import common.Preconditions;

public final class IntentFilterListener extends CallbackStub {
    public ListenerRegistry callback;
    public final IntentFilter[] filters;

    public IntentFilterListener(IntentFilter[] filters) {
        Preconditions.checkNotNull(filters);
        this.filters = filters;
    }

    @Override
    public final void onWearOsEntry(WearOsEntry entry) {
    }

    @Override
    public final void onResultListener(ResultListener listener) {
    }

    @Override
    public final void onMessageRequest(MessageEventParcel event, FragmentBinding binding) {
    }

    @Override
    public final void onWearOsEntryUpdate(WearOsEntry entry) {
    }

    /**
     * Closes the holder it receives instead of ignoring it, since this listener reads no data from
     * it.
     */
    @Override
    public final void onDataHolder(DataHolder holder) {
        holder.close();
    }

    @Override
    public final void onResultCallback(ResultCallback resultCallback) {
    }

    @Override
    public final void onByteParcel(ByteParcel parcel) {
    }

    @Override
    public final void onNodeEvent(NodeEvent event) {
    }

    @Override
    public final void onDataEvent(DataEvent event) {
        event.holder.close();
    }

    @Override
    public final void onListUpdate(ArrayList items) {
    }

    @Override
    public final void onMessageReceived(MessageEventParcel event) {
        // Forwards only while a registry is attached; after clearListener the message is dropped.
        // The message goes on wrapped in a MultiCallbackHandler with 16.
        ListenerRegistry registry = this.callback;
        if (registry != null) {
            registry.notifyListener(new MultiCallbackHandler(event, 16));
        }

    }

    public final void clearListener() {
        ListenerRegistry registry = this.callback;
        if (registry != null) {
            registry.listener = null;
            registry.cancelCallback = null;
        }

        this.callback = null;
    }
}
