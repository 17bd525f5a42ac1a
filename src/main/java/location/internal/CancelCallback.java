/*
 * Cancel listener whose constructor accepts a client and a registration but keeps neither.
 */
package location.internal;

import apiinternal.ListenerRegistration;
import tasks.CancelListener;

public final class CancelCallback implements CancelListener {

    public CancelCallback(LocationClient client, ListenerRegistration registration) {
    }
}
