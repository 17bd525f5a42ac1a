/*
 * Completes a task with Boolean.TRUE and the delivered status once a result arrives; cancellation
 * does nothing.
 */
package location.internal;

import apiinternal.ResultDelivery;
import tasks.UploadResponse;

public final class BooleanResultCallback extends ResultCallback {

    public final UploadResponse taskSource;

    public BooleanResultCallback(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onCanceled() {
    }

    @Override
    public final void onResult(ResultWrapper resultWrapper) {
        // Only the status is taken from the wrapper; the value passed on is fixed at TRUE.
        ResultDelivery.deliver(resultWrapper.status, Boolean.TRUE, taskSource);
    }
}
