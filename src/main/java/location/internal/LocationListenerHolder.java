/*
 * Tracks one location-listener registration and performs its removal. The RegistrationHolder field
 * and the registered flag are guarded by this object's lock. getRegistration and setRegistration
 * are synchronized, while onCancel and accept copy what they need under the lock and call the
 * client outside it. accept is the removal call FusedLocationClient registers, and onCancel
 * cancels the pending request.
 */
package location.internal;

import android.os.RemoteException;

import apiinternal.ListenerRegistration;
import apiinternal.RegistrationHolder;
import apiinternal.RemoteCall;
import tasks.UploadResponse;

public final class LocationListenerHolder implements RemoteCall, CancelListenerHook {

    public final FusedLocationClient client;
    /**
     * Starts true and is cleared only by onCancel; accept forwards its current value to
     * removeLocationUpdates.
     */
    public boolean registered;
    public RegistrationHolder registration;

    public LocationListenerHolder(FusedLocationClient client, RegistrationHolder registration) {
        this.client = client;
        this.registered = true;
        this.registration = registration;
    }

    @Override
    public final synchronized RegistrationHolder getRegistration() {
        return registration;
    }

    @Override
    public final void onCancel() {
        ListenerRegistration listenerRegistration;
        // The flag is cleared before the cancel request, so a later accept passes false to
        // removeLocationUpdates.
        synchronized (this) {
            registered = false;
            RegistrationHolder registrationHolder = registration;
            listenerRegistration = registrationHolder.registration;
        }
        if (listenerRegistration != null) {
            // Called outside the lock so the client call does not hold up the synchronized
            // methods.
            client.cancelRequest(listenerRegistration, 2441);
        }
    }

    @Override
    public final synchronized void setRegistration(RegistrationHolder registration) {
        RegistrationHolder holder = this.registration;
        // A different holder first has its predecessor's listener and registration cleared so the
        // old one no longer refers to them; passing the current holder again changes nothing.
        if (holder != registration) {
            this.registration.listener = null;
            RegistrationHolder holder2 = this.registration;
            holder2.registration = null;
            this.registration = registration;
        }
    }

    @Override
    public final void accept(Object o, Object task) throws RemoteException {
        LocationClient client = (LocationClient) o;
        UploadResponse taskSource = (UploadResponse) task;
        ListenerRegistration registration;
        boolean registered;

        // Reading and clearing happen under one lock, so only one caller can take a given
        // registration.
        synchronized (this) {
            RegistrationHolder holderRegistly = this.registration;
            registration = holderRegistly.registration;
            registered = this.registered;
            RegistrationHolder holderListener = this.registration;
            holderListener.listener = null;
            RegistrationHolder holderReRegistly = this.registration;
            holderReRegistly.registration = null;
        }
        // Example: a second accept finds the registration already cleared and completes its task
        // with FALSE without calling the client.
        if (registration == null) {
            taskSource.setResult(Boolean.FALSE);
            return;
        }
        client.removeLocationUpdates(registration, registered, taskSource);
    }
}
