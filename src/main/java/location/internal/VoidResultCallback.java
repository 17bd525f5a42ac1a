/*
 * Result callback that completes its task with the delivered status and a null value, and on
 * cancellation unregisters the held ShutdownOptionsHolder.
 */
package location.internal;

import apiinternal.ResultDelivery;
import tasks.UploadResponse;

public final class VoidResultCallback extends ResultCallback {
    public final UploadResponse taskSource;

    public final ShutdownOptionsHolder listener;

    public VoidResultCallback(UploadResponse taskSource, ShutdownOptionsHolder listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onCanceled() {
        // Cancellation only unregisters the listener; the task source is not touched on this path.
        listener.unregister();
    }

    @Override
    public final void onResult(ResultWrapper resultWrapper) {
        ResultDelivery.deliver(resultWrapper.status, null, taskSource);
    }
}
